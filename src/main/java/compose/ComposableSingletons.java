/*
 * Creates four shared wrappers once, in the static initializer, so every read of these fields
 * returns the same instance. Each one wraps a ScreenContentLambda or a ModuleDefinition built with
 * an int argument, together with false and a fixed int constant; the two kinds alternate across
 * the fields.
 */
package compose;

import A7.ScreenContentLambda;

import M7.ModuleDefinition;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.a_2 primaryLambda;
    public static final androidx.compose.runtime.internal.a_2 secondaryLambda;
    public static final androidx.compose.runtime.internal.a_2 tertiaryLambda;
    public static final androidx.compose.runtime.internal.a_2 quaternaryLambda;

    static {
        primaryLambda = new androidx.compose.runtime.internal.a_2(false, -1336141798, new ScreenContentLambda(6));
        secondaryLambda = new androidx.compose.runtime.internal.a_2(false, -20831655, new ModuleDefinition(9));
        tertiaryLambda = new androidx.compose.runtime.internal.a_2(false, -148784122, new ScreenContentLambda(7));
        quaternaryLambda = new androidx.compose.runtime.internal.a_2(false, 414113575, new ModuleDefinition(10));
    }
}
