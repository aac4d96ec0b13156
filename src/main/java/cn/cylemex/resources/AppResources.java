package cn.cylemex.resources;

/**
 * 资源管理
 */
public final class AppResources {

    // 颜色资源
    public static final class color {
    }

    // 图片资源
    public static final class drawable {
    }

    // 字符串资源
    public static final class string {

    }
}
