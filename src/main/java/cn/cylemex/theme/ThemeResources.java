/*
 * Empty final holder class in the theme package, with no members.
 */
package cn.cylemex.theme;

public final class ThemeResources {

}
