/*
 * Empty marker class whose annotation registers the MainActivity_GeneratedInjector entry point
 * with Hilt's ActivityComponent.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "cn.cylemex.dcy.base.MainActivity_GeneratedInjector"
)
public class _cn_cylemex_dcy_base_MainActivity_GeneratedInjector {
}
