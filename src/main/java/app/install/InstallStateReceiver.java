/*
 * Passes every broadcast it receives, with its context and intent, to the InstallStateUpdater
 * given at construction, which handles it and decides when this receiver is registered.
 */
package app.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class InstallStateReceiver extends BroadcastReceiver {

    public final InstallStateUpdater manager;

    public InstallStateReceiver(InstallStateUpdater manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.manager.handleBroadcast(context, intent);
    }
}
