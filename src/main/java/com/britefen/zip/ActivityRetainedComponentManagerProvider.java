/*
 * Each get() returns a new RetainedLifecycleImpl; none is cached.
 */
package com.britefen.zip;

import javax.inject.Provider;

public final class ActivityRetainedComponentManagerProvider implements Provider {
  @Override
  public final Object get() {
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}
