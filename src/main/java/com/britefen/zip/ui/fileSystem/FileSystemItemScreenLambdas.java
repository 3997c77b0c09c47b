/*
 * Holds five static ComposableLambda instances for the file system item screen. Each is built
 * once, when the class initializes, from the INSTANCE singleton of its matching lambda body class,
 * so every caller shares the same object.
 */
package com.britefen.zip.ui.fileSystem;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances used by the file system item screen.
 */
public abstract class FileSystemItemScreenLambdas {
    /**
     * The integer is the key Compose uses for the lambda's group, and false turns off tracking.
     * Changing a key changes the lambda's identity for Compose.
     */
    public static final ComposableLambda fileSystemItemScreenLambda1 = ComposableLambdaKt.composableLambdaInstance(-1622495919, false, ComposableSingletons$FileSystemItemScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda fileSystemItemScreenLambda2 = ComposableLambdaKt.composableLambdaInstance(897789664, false, ComposableSingletons$FileSystemItemScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda fileSystemItemScreenLambda3 = ComposableLambdaKt.composableLambdaInstance(1676955292, false, ComposableSingletons$FileSystemItemScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda fileSystemItemScreenLambda4 = ComposableLambdaKt.composableLambdaInstance(1077846138, false, ComposableSingletons$FileSystemItemScreenKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda fileSystemItemScreenLambda5 = ComposableLambdaKt.composableLambdaInstance(-275265773, false, ComposableSingletons$FileSystemItemScreenKt$lambda_5$1.INSTANCE);
}
