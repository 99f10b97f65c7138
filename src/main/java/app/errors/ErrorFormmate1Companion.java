/*
 * Returns the shared ErrorFormmate1Serializer as this type's KSerializer.
 */
package app.errors;

import kotlinx.serialization.KSerializer;

public final class ErrorFormmate1Companion {
    public final KSerializer serializer() {
        return ErrorFormmate1Serializer.INSTANCE;
    }
}
