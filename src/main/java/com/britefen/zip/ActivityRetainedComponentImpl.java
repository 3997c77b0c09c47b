/*
 * Hilt's activity-retained component: it keeps the app-wide singleton component, serves one
 * ActivityRetainedLifecycle for as long as this component lives, and creates activity component
 * builders wired to both the singleton component and this one.
 */
package com.britefen.zip;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl selfComponent;

    public final Provider activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.selfComponent = this;
        // DoubleCheck caches the first result of get, so every later call to
        // getActivityRetainedLifecycle returns that same object, even when threads race on the
        // first call.
        this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedComponentManagerProvider());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    @Override
    public final ActivityCBuilder activityComponentBuilder() {
        // A new builder is made on each call, and passing selfComponent ties every activity
        // component it builds to this retained component.
        return new ActivityCBuilder(new ActivityComponentBuilderImpl(singletonComponent, selfComponent));
    }
}
