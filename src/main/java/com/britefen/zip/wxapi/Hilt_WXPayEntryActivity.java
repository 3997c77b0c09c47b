/*
 * Hilt base of the activity: its constructor hooks a context listener, and generatedComponent
 * creates the ActivityComponentManager once under componentManagerLock; componentManager returns
 * that same instance, and the ViewModel factory wraps super's.
 */
package com.britefen.zip.wxapi;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.events.ActivityContextListener;

/**
 * Hilt base for WXPayEntryActivity: builds the activity component lazily and supplies a ViewModel
 * factory that knows Hilt bindings.
 */
public abstract class Hilt_WXPayEntryActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the lock-free read in generatedComponent never sees a half-built manager; it
     * stays null until the first generatedComponent call.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_WXPayEntryActivity() {
        // Index 4 tells the shared listener this is WXPayEntryActivity.
        addOnContextAvailableListener(new ActivityContextListener(this, 4));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second check under the lock: a thread that waited here while another created the
                // manager must reuse that one instead of replacing it.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Delegates to the manager, which builds or returns the activity's component.
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // generatedComponent() builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
