/*
 * Base activity that wires Hilt injection into ArticleReportActivity. The constructor registers a
 * context-available listener that calls inject, which lazily builds the ActivityComponentManager,
 * casts its generated component to ArticleReportActivity_GeneratedInjector and injects the
 * activity at most once. onCreate fetches a SavedStateHandleHolder when the application is a Hilt
 * component manager, and onDestroy clears it.
 */
package cn.cylemex.news.ui.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ArticleReportActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Built on first use by componentManager(); volatile so the double-checked lock publishes a
   * fully built manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so repeated context-available callbacks, or a retry after a failed
   * injection, skip the call.
   */
  private boolean injected = false;

  public Hilt_ArticleReportActivity() {
    // The concrete subclass must be ArticleReportActivity, or this cast throws ClassCastException
    // during construction.
    addOnContextAvailableListener(new Hilt_ArticleReportActivity$1((ArticleReportActivity) this));
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory through Hilt so view models can be created from the activity
    // component, with the superclass factory as delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ArticleReportActivity_GeneratedInjector) generatedComponent()).injectArticleReportActivity(UnsafeCasts.<ArticleReportActivity>unsafeCast(this));
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the application is not a generated component manager, the holder stays null and
    // onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

}
