/*
 * Holds twelve static ComposableLambda instances for the dialog screens. Each wraps the INSTANCE
 * singleton of its numbered DialogScreenLambda class with its own integer key and tracking turned
 * off. All twelve are created together the first time any field of the class is touched, because
 * Java runs every static initializer of a class at once.
 */
package com.britefen.zip.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances used by the dialog screens.
 */
public abstract class DialogScreenLambdas {
    /**
     * Compose uses the key to identify this lambda's group across recompositions, so changing a
     * key changes its identity for Compose. Pair each new field with a new body class in the same
     * way.
     */
    public static final ComposableLambda dialogScreenLambda1 = ComposableLambdaKt.composableLambdaInstance(2139149596, false, DialogScreenLambda1.INSTANCE);
    public static final ComposableLambda dialogScreenLambda2 = ComposableLambdaKt.composableLambdaInstance(-704806694, false, DialogScreenLambda2.INSTANCE);
    public static final ComposableLambda dialogScreenLambda3 = ComposableLambdaKt.composableLambdaInstance(-572446036, false, DialogScreenLambda3.INSTANCE);
    public static final ComposableLambda dialogScreenLambda4 = ComposableLambdaKt.composableLambdaInstance(-2129409707, false, DialogScreenLambda4.INSTANCE);
    public static final ComposableLambda dialogScreenLambda5 = ComposableLambdaKt.composableLambdaInstance(2099222307, false, DialogScreenLambda5.INSTANCE);
    public static final ComposableLambda dialogScreenLambda6 = ComposableLambdaKt.composableLambdaInstance(-1398121985, false, DialogScreenLambda6.INSTANCE);
    public static final ComposableLambda dialogScreenLambda7 = ComposableLambdaKt.composableLambdaInstance(743952054, false, DialogScreenLambda7.INSTANCE);
    public static final ComposableLambda dialogScreenLambda8 = ComposableLambdaKt.composableLambdaInstance(-217673161, false, DialogScreenLambda8.INSTANCE);
    public static final ComposableLambda dialogScreenLambda9 = ComposableLambdaKt.composableLambdaInstance(971948616, false, DialogScreenLambda9.INSTANCE);
    public static final ComposableLambda dialogScreenLambda10 = ComposableLambdaKt.composableLambdaInstance(-771620584, false, DialogScreenLambda10.INSTANCE);
    public static final ComposableLambda dialogScreenLambda11 = ComposableLambdaKt.composableLambdaInstance(-1792854129, false, DialogScreenLambda11.INSTANCE);
    public static final ComposableLambda dialogScreenLambda12 = ComposableLambdaKt.composableLambdaInstance(-588870677, false, DialogScreenLambda12.INSTANCE);

}
