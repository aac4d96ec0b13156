/*
 * Injects dependencies into ChildChannelContainerActivity, which here extends AppCompatActivity.
 * The constructor registers a listener that calls inject() once a context exists. inject() casts
 * the lazily built component from componentManager() to the injector interface.
 * savedStateHandleHolder is filled in onCreate only when the application is a
 * GeneratedComponentManager, and it is cleared in onDestroy.
 */
package cn.cylemex.news.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChildChannelContainerActivity extends
    AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes inject() a no-op after its first call, so fields are never injected twice.
   */
  private boolean injected = false;

  public Hilt_ChildChannelContainerActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Every instance must be a ChildChannelContainerActivity, or this cast throws
    // ClassCastException during construction.
    addOnContextAvailableListener(new Hilt_ChildChannelContainerActivity$1((ChildChannelContainerActivity) this));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field: the outer check skips the lock once the
    // manager is built, and the inner check stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager} used by this class.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are copied in only while the holder is invalid; a holder that is already valid
      // keeps its own.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, since onCreate then never
    // assigns it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ChildChannelContainerActivity_GeneratedInjector) this.generatedComponent()).injectChildChannelContainerActivity(UnsafeCasts.<ChildChannelContainerActivity>unsafeCast(this));
    }
  }
}
