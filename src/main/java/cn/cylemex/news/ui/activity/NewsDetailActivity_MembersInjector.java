package cn.cylemex.news.ui.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for NewsDetailActivity; the empty qualifier metadata lists no
 * qualifiers.
 */
@QualifierMetadata
@DaggerGenerated
public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
}
