/*
 * Hilt base class for AboutAppActivity. The constructor registers a context-available listener
 * that calls inject(), and inject() asks the lazily built ActivityComponentManager for the
 * activity component. onCreate and onDestroy set up and clear the saved-state handle holder. The
 * manager is shared state guarded by double-checked locking, and the injected flag makes inject()
 * run its body at most once.
 */
package cn.cylemex.user.ui.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AboutAppActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_AboutAppActivity() {
        // The cast means only AboutAppActivity may extend this class; any other subclass throws
        // ClassCastException at construction.
        addOnContextAvailableListener(new Hilt_AboutAppActivity$1((AboutAppActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked check skips the lock once the volatile field is set. The second check stops
        // two threads from each creating a manager.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before the component lookup, so later listener calls return at once.
            injected = true;
            // The activity has no members to inject, so the injector sets nothing.
            ((AboutAppActivity_GeneratedInjector) generatedComponent()).injectAboutAppActivity(UnsafeCasts.<AboutAppActivity>unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate goes first. ComponentActivity fires context-available listeners there, so
        // inject() has already run.
        super.onCreate(savedInstanceState);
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
