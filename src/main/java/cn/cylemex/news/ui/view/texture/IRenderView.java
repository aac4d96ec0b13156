/*
 * Declares an interface holding a nested SurfaceCallback interface; neither declares methods.
 */
package cn.cylemex.news.ui.view.texture;

public interface IRenderView {

    public interface SurfaceCallback {
    }
}
