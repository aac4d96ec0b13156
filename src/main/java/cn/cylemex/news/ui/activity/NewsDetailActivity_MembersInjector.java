/*
 * Performs field injection for NewsDetailActivity. It holds a provider of
 * NewsConfigLocalDataSource, and injectMembers() takes a value from that provider and writes it
 * into the activity through the static helper. create() builds an injector from the provider.
 */
package cn.cylemex.news.ui.activity;

import cn.cylemex.news.data.local.NewsConfigLocalDataSource;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  private final Provider<NewsConfigLocalDataSource> newsConfigLocalDataSourceProvider;

  public NewsDetailActivity_MembersInjector(Provider<NewsConfigLocalDataSource> newsConfigLocalDataSourceProvider) {
    this.newsConfigLocalDataSourceProvider = newsConfigLocalDataSourceProvider;
  }

  public static MembersInjector<NewsDetailActivity> create(Provider<NewsConfigLocalDataSource> newsConfigLocalDataSourceProvider) {
    return new NewsDetailActivity_MembersInjector(newsConfigLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {
    // The provider is asked on each injectMembers call, so whether activities share one data
    // source depends on the provider's scope.
    injectNewsConfigLocalDataSource(instance, newsConfigLocalDataSourceProvider.get());
  }

  /**
   * The annotation names the field that this method writes, and the direct assignment below
   * requires that field to be reachable from this package.
   */
  @InjectedFieldSignature("cn.cylemex.news.ui.activity.NewsDetailActivity.newsConfigLocalDataSource")
  public static void injectNewsConfigLocalDataSource(NewsDetailActivity instance, NewsConfigLocalDataSource newsConfigLocalDataSource) {
    instance.newsConfigLocalDataSource = newsConfigLocalDataSource;
  }
}
