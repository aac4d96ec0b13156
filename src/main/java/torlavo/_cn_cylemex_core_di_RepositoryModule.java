package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Aggregates cn.cylemex.core.di.RepositoryModule into the SingletonComponent's Hilt binding graph.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "cn.cylemex.core.di.RepositoryModule"
)
public class _cn_cylemex_core_di_RepositoryModule {
}
