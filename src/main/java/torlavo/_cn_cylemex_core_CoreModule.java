package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Aggregates cn.cylemex.core.CoreModule into the SingletonComponent's Hilt binding graph.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "cn.cylemex.core.CoreModule"
)
public class _cn_cylemex_core_CoreModule {
}
