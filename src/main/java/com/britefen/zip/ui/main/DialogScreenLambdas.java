package com.britefen.zip.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances used by the dialog screens.
 */
public abstract class DialogScreenLambdas {
    /**
     * Built once when the class loads and shared, so every caller passes the same instance to
     * Compose.
     */
    public static final ComposableLambda dialogScreenLambda1 = ComposableLambdaKt.composableLambdaInstance(2139149596, false, ComposableSingletons$DialogScreenKt$lambda_1$1.INSTANCE);
    /**
     * The first argument is the lambda's key; all twelve keys in this class differ.
     */
    public static final ComposableLambda dialogScreenLambda2 = ComposableLambdaKt.composableLambdaInstance(-704806694, false, ComposableSingletons$DialogScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda dialogScreenLambda3 = ComposableLambdaKt.composableLambdaInstance(-572446036, false, ComposableSingletons$DialogScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda dialogScreenLambda4 = ComposableLambdaKt.composableLambdaInstance(-2129409707, false, ComposableSingletons$DialogScreenKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda dialogScreenLambda5 = ComposableLambdaKt.composableLambdaInstance(2099222307, false, ComposableSingletons$DialogScreenKt$lambda_5$1.INSTANCE);
    /**
     * The false argument is the same for every entry in this class and in the other lambda
     * holders.
     */
    public static final ComposableLambda dialogScreenLambda6 = ComposableLambdaKt.composableLambdaInstance(-1398121985, false, ComposableSingletons$DialogScreenKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda dialogScreenLambda7 = ComposableLambdaKt.composableLambdaInstance(743952054, false, ComposableSingletons$DialogScreenKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda dialogScreenLambda8 = ComposableLambdaKt.composableLambdaInstance(-217673161, false, ComposableSingletons$DialogScreenKt$lambda_8$1.INSTANCE);
    public static final ComposableLambda dialogScreenLambda9 = ComposableLambdaKt.composableLambdaInstance(971948616, false, ComposableSingletons$DialogScreenKt$lambda_9$1.INSTANCE);
    public static final ComposableLambda dialogScreenLambda10 = ComposableLambdaKt.composableLambdaInstance(-771620584, false, ComposableSingletons$DialogScreenKt$lambda_10$1.INSTANCE);
    public static final ComposableLambda dialogScreenLambda11 = ComposableLambdaKt.composableLambdaInstance(-1792854129, false, ComposableSingletons$DialogScreenKt$lambda_11$1.INSTANCE);
    /**
     * Numbering runs from 1 to 12 without gaps, matching the singleton class each entry wraps.
     */
    public static final ComposableLambda dialogScreenLambda12 = ComposableLambdaKt.composableLambdaInstance(-588870677, false, ComposableSingletons$DialogScreenKt$lambda_12$1.INSTANCE);

}
