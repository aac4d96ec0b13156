/*
 * Groups the string and drawable resource holders as nested classes, and neither class declares
 * any members.
 */
package cn.cylemex.news;

public final class AppResources {
    public static final class string {
    }
    public static final class drawable {
    }
}
