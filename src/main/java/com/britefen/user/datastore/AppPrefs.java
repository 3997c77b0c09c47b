/*
 * Non-instantiable holder whose registerAllExtensions adds nothing to the given protobuf registry.
 */
package com.britefen.user.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class AppPrefs {
    private AppPrefs() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
