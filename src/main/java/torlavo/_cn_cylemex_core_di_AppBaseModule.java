package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Aggregates cn.cylemex.core.di.AppBaseModule into the SingletonComponent's Hilt binding graph.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "cn.cylemex.core.di.AppBaseModule"
)
public class _cn_cylemex_core_di_AppBaseModule {
}
