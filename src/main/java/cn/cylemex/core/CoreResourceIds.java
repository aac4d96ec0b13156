/*
 * Declares an empty final class with no members.
 */
package cn.cylemex.core;

public final class CoreResourceIds {
}
