/*
 * Hilt base class for AboutUsActivity that injects the activity once its context is available. The
 * constructor registers the listener, and inject() hands this activity to the component's
 * AboutUsActivity_GeneratedInjector.inject. onCreate and onDestroy manage the saved-state handle
 * holder. The component manager is created lazily, once, under componentManagerLock.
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

public abstract class Hilt_AboutUsActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread that passes the unlocked null check in componentManager() sees a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_AboutUsActivity() {
        addOnContextAvailableListener(new Hilt_AboutUsActivity$1((AboutUsActivity) this));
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

    /**
     * Called at most once per activity, from componentManager() and inside the lock.
     */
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
        // The flag is set first, so a repeated context callback never injects twice. The component
        // must implement AboutUsActivity_GeneratedInjector, or the cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((AboutUsActivity_GeneratedInjector) generatedComponent())
                    .injectAboutUsActivity((AboutUsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Hilt component-holding Application the holder stays null, which is why
        // onDestroy checks it before clearing.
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
