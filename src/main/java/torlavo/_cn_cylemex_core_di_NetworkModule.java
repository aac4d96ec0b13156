package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Aggregates cn.cylemex.core.di.NetworkModule into the SingletonComponent's Hilt binding graph.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "cn.cylemex.core.di.NetworkModule"
)
public class _cn_cylemex_core_di_NetworkModule {
}
