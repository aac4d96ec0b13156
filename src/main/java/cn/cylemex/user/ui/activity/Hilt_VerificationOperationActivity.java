/*
 * Hilt wiring for VerificationOperationActivity. Field injection is triggered by the listener the
 * constructor adds, once a context is available during super.onCreate, and inject() reaches the
 * component via generatedComponent() and the lazily created ActivityComponentManager.
 * getDefaultViewModelProviderFactory() routes view model creation through Hilt, while onCreate and
 * onDestroy manage the SavedStateHandleHolder those view models use.
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of @AndroidEntryPoint VerificationOperationActivity (the form Hilt writes for a ComponentActivity).
 */
public abstract class Hilt_VerificationOperationActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null when the application is not a Hilt application; onDestroy checks for that.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  /**
   * Dedicated monitor, used only for the lazy creation in componentManager().
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_VerificationOperationActivity() {
    super();
    // This listener is how injection is scheduled: nothing else in this class calls inject().
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only to a holder that is invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Fast path without locking once the manager has been created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is flipped before the cast and call, so injection is attempted at most once.
      injected = true;
      ((VerificationOperationActivity_GeneratedInjector) this.generatedComponent()).injectVerificationOperationActivity(UnsafeCasts.<VerificationOperationActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
