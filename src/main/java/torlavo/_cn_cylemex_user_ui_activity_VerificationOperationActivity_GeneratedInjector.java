/*
 * Adds the VerificationOperationActivity_GeneratedInjector entry point to Hilt's
 * ActivityComponent, letting that activity receive its injected members at creation.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "cn.cylemex.user.ui.activity.VerificationOperationActivity_GeneratedInjector")
public class _cn_cylemex_user_ui_activity_VerificationOperationActivity_GeneratedInjector {
}
