/*
 * Holds one value that kotlin.a_2.b builds from LazyThreadSafetyMode.NONE and a LazyValueFactory
 * made with 20.
 */
package app.constants;

import app.reports.serializers2.LazyValueFactory;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyConstants {

    public static final Object lazyValue = kotlin.a_2.b(
            LazyThreadSafetyMode.NONE,
            new LazyValueFactory(20)
    );

}
