// Stand-in for Huawei AGConnect network access manager (not served here): once the app allows
// network access, every registered callback is told that the network is ready (callbacks added
// later are told at once).
package com.huawei.agconnect.common.network;

import java.util.ArrayList;
import java.util.List;

public final class AccessNetworkManager {
    private static final AccessNetworkManager INSTANCE = new AccessNetworkManager();

    public interface AccessNetworkCallback {
        void onNetWorkReady();
    }

    private final List<AccessNetworkCallback> callbacks = new ArrayList<>();
    private boolean accessNetwork;

    private AccessNetworkManager() {
    }

    public static AccessNetworkManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(AccessNetworkCallback callback) {
        boolean ready;
        synchronized (this) {
            callbacks.add(callback);
            ready = accessNetwork;
        }
        if (ready) callback.onNetWorkReady();
    }

    public void setAccessNetwork(boolean accessNetwork) {
        List<AccessNetworkCallback> toNotify;
        synchronized (this) {
            boolean becameReady = accessNetwork && !this.accessNetwork;
            this.accessNetwork = accessNetwork;
            toNotify = becameReady ? new ArrayList<>(callbacks) : new ArrayList<>();
        }
        for (AccessNetworkCallback callback : toNotify) callback.onNetWorkReady();
    }
}
