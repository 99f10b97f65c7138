/*
 * Returns the shared ErrorFormmate2Serializer as this type's KSerializer.
 */
package app.errors;

import kotlinx.serialization.KSerializer;

public final class ErrorFormmate2Companion {
    public final KSerializer serializer() {
        return ErrorFormmate2Serializer.INSTANCE;
    }
}
