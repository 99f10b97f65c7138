/*
 * Returns the shared ErrorFormmate3Serializer as this type's KSerializer.
 */
package app.errors;

import kotlinx.serialization.KSerializer;

public final class ErrorFormmate3Companion {
    public final KSerializer serializer() {
        return ErrorFormmate3Serializer.INSTANCE;
    }
}
