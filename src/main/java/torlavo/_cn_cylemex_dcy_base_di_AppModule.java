package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Aggregates cn.cylemex.dcy.base.di.AppModule into the SingletonComponent's Hilt binding graph.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "cn.cylemex.dcy.base.di.AppModule"
)
public class _cn_cylemex_dcy_base_di_AppModule {
}
