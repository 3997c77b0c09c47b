/*
 * Holds two static ComposableLambda instances for the private storage setting item. Each is built
 * once, at class initialization, from a lambda field of its own holder class, with a fixed key and
 * tracking turned off.
 */
package com.britefen.zip.ui.widget.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances used by the private storage setting item.
 */
public abstract class PrivateStorageSettingLambdas {
    public static final ComposableLambda privateStorageSettingLambda1 = ComposableLambdaKt.composableLambdaInstance(1672322572, false, PrivateStorageSettingItemLambda1.lambda1);
    public static final ComposableLambda privateStorageSettingLambda2 = ComposableLambdaKt.composableLambdaInstance(-682977239, false, PrivateStorageSettingItemLambda2.lambda2);

}
