/*
 * Abstract base for ReportListActivity that ties Hilt injection to the activity lifecycle. The
 * constructor registers a listener that runs inject once the context exists. inject reaches the
 * activity component through the component manager, which is built lazily. onCreate binds that
 * manager's saved-state holder, and onDestroy clears it.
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

public abstract class Hilt_ReportListActivity extends ComponentActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Set once inside componentManager's double-checked lock; volatile lets the first read, which
   * takes no lock, see the finished manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ReportListActivity() {
    super();
    // The cast requires every instance to be a ReportListActivity, or construction throws
    // ClassCastException.
    addOnContextAvailableListener(
        new Hilt_ReportListActivity$1(((ReportListActivity) this)));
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

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory creates injected ViewModels and hands the rest to the platform
    // default factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Later calls find the flag set and do nothing, so the component is not asked to inject twice.
    if (!injected) {
      injected = true;
      // The activity has no members to inject, so the injector sets nothing.
      ((ReportListActivity_GeneratedInjector) generatedComponent()).injectReportListActivity(UnsafeCasts.<ReportListActivity>unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the application is not a Hilt component holder, the holder stays null and onDestroy skips
    // clearing it.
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

  private SavedStateHandleHolder savedStateHandleHolder;
}
