/*
 * Dagger Factory for VideoPlayerViewModel. get takes no injected dependencies and builds a new
 * instance on every call, with no caching in this class.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  @Override
  public VideoPlayerViewModel get() {
    return new VideoPlayerViewModel();
  }

  public static final class InstanceHolder {
  }
}
