/*
 * Returns the shared ErrorFormmate4Serializer as this type's KSerializer.
 */
package app.errors;

import kotlinx.serialization.KSerializer;

public final class ErrorFormmate4Companion {
    public final KSerializer serializer() {
        return ErrorFormmate4Serializer.INSTANCE;
    }
}
