/*
 * Keeps a set of StateUpdatedListener objects and registers a broadcast receiver for the given
 * intent filter only while listeners exist or the updater is marked active. Subclasses turn each
 * received broadcast into a state in handleBroadcast and pass it to notifyListeners. Registering,
 * unregistering and activation each call updateRegistration while holding the object lock.
 */
package app.install;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.play.core.internal.i_2;
import com.google.android.play.core.listener.StateUpdatedListener;

import java.util.HashSet;
import java.util.Iterator;

public abstract class InstallStateUpdater {

    public final i_2 playCore;

    public final IntentFilter filter;

    public final Context context;

    public final HashSet listeners = new HashSet();

    public InstallStateReceiver receiver = null;

    public volatile boolean active = false;

    public InstallStateUpdater(i_2 playCore, IntentFilter filter, Context context) {
        this.playCore = playCore;
        this.filter = filter;
        // The receiver is registered on the application context when there is one, so it is not
        // tied to the lifetime of the context that was passed in.
        Context context2 = context.getApplicationContext();
        if (context2 == null) {
            context2 = context;
        }

        this.context = context2;
    }

    /**
     * Registers the receiver while there are listeners or the updater is active,
     * and unregisters it once neither is the case.
     */
    public final void updateRegistration() {
        // A receiver is created only when none is held, so repeated calls never register it twice.
        // The two conditions are exact opposites, so at most one block runs on each call.
        if ((this.active || !this.listeners.isEmpty()) && this.receiver == null) {
            InstallStateReceiver receiver = this.receiver = new InstallStateReceiver(this);
            this.context.registerReceiver(receiver, this.filter);
        }

        if (!this.active && this.listeners.isEmpty()) {
            InstallStateReceiver current = this.receiver;
            if (current != null) {
                this.context.unregisterReceiver(current);
                this.receiver = null;
            }
        }
    }

    public abstract void handleBroadcast(Context context, Intent intent);

    public final synchronized void registerListener(final StateUpdatedListener listener) {
        this.playCore.h("registerListener");
        this.listeners.add(listener);
        this.updateRegistration();
    }

    public final synchronized void setActive(boolean active) {
        this.active = active;
        this.updateRegistration();
    }

    public final synchronized void unregisterListener(final StateUpdatedListener listener) {
        this.playCore.h("unregisterListener");
        if (listener == null) {
            throw new NullPointerException("Unregistered Play Core listener should not be null.");
        } else {
            this.listeners.remove(listener);
            this.updateRegistration();
        }
    }

    public final synchronized void notifyListeners(Object state) {
        // Iterates over a copy, so a listener that registers or unregisters from inside
        // onStateUpdate does not disturb the loop.
        Iterator listenersIterator = (new HashSet(this.listeners)).iterator();

        while (listenersIterator.hasNext()) {
            final StateUpdatedListener listener = (StateUpdatedListener) listenersIterator.next();
            listener.onStateUpdate(state);
        }
    }
}
