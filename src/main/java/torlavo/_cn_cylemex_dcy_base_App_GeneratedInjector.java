/*
 * Empty marker class; its annotation lets Hilt install the App_GeneratedInjector entry point into
 * SingletonComponent.
 */
package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "cn.cylemex.dcy.base.App_GeneratedInjector"
)
public class _cn_cylemex_dcy_base_App_GeneratedInjector {
}
