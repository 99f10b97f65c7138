/*
 * Defines a singleton navigation route: every instance of its class is equal to every other, it
 * has a fixed hash and name, and its serializer is built on first request and then reused.
 */
package app.screens;

import app.core.serial.DependencyProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class AddChildAssessment extends NavRoute {
    public static final AddChildAssessment INSTANCE = new AddChildAssessment();
    /**
     * PUBLICATION mode lets several threads run the DependencyProvider initializer at once on
     * first access, but all of them get the first stored result.
     */
    public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider(5));

    @Override
    public final boolean equals(Object other) {
        return this != other ? other instanceof AddChildAssessment : true;
    }

    @Override
    public final int hashCode() {
        return -303382728;
    }

    @Override
    public final String toString() {
        return "AddChildAssessment";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) cachedSerializer).getValue();
    }
}
