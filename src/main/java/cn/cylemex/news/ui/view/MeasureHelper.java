/*
 * Declares MeasureHelper as a final class with no fields or methods.
 */
package cn.cylemex.news.ui.view;

public final class MeasureHelper {
}
