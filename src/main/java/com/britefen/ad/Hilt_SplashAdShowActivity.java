/*
 * Hilt injects dependencies into a SplashAdShowActivity subclass through this base activity. When
 * the activity gets a context, the constructor's listener fetches the activity component and
 * injects at most once. The ActivityComponentManager is created lazily under a lock on first use,
 * and Hilt wraps the default ViewModel factory.
 */
package com.britefen.ad;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Subclasses must be SplashAdShowActivity, because injection casts this to that type.
 */
public abstract class Hilt_SplashAdShowActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking publishes a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_SplashAdShowActivity() {
        // Injects once, as soon as the activity has a context.
        addOnContextAvailableListener(context -> {
            // The flag stops a second injection if the listener fires again.
            if (!injected) {
                injected = true;
                ((SplashAdShowActivity_GeneratedInjector) generatedComponent()).inject((SplashAdShowActivity) this);
            }
        });
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // The recheck under the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
