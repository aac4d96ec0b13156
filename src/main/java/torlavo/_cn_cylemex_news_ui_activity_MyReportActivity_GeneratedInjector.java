/*
 * Empty marker class whose annotation registers the MyReportActivity_GeneratedInjector entry point
 * with Hilt's ActivityComponent.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "cn.cylemex.news.ui.activity.MyReportActivity_GeneratedInjector"
)
public class _cn_cylemex_news_ui_activity_MyReportActivity_GeneratedInjector {
}
