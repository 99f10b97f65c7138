/*
 * Holds two prebuilt a_2 values created at class load, each wrapping a DependencyFactories built
 * with its own selector, 21 or 22. The two static blocks run in source order, so lambda2 exists
 * before lambda1 is built.
 */
package stories;

import androidx.compose.runtime.internal.a_2;

import app.di4.DependencyFactories;

public abstract class ComposableSingletons {

    public static final a_2 lambda2;
    public static final a_2 lambda1;

    static {
        DependencyFactories dependencyFactories = new DependencyFactories(21);
        lambda2 = new a_2(false, 623066725, dependencyFactories);
    }

    static {
        DependencyFactories dependencyFactories = new DependencyFactories(22);
        lambda1 = new a_2(false, 1355658190, dependencyFactories);
    }
}
