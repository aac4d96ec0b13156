/*
 * Groups empty nested holder classes named after Android resource kinds: drawable, style, color,
 * string and mipmap.
 */
package cn.cylemex.customui;

public final class AppResources {

    public final static class drawable {
    }

    public final static class style {
    }

    public final static class color {
    }

    public final static class string {
    }

    public final static class mipmap {
    }
}
