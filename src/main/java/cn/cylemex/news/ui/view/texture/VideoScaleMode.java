/*
 * Lists four scale modes, NONE, FIT, FILL and FULL, in that ordinal order.
 */
package cn.cylemex.news.ui.view.texture;

public enum VideoScaleMode {
    NONE,
    FIT,
    FILL,
    FULL;
}
