package cn.cylemex.user;

/**
 * user 模块资源
 */
public final class UserResources {
    
    // Drawable资源
    public static final class drawable {
    }
}
