package app.errors;

import app.serial.api.Serializer;

public final class ErrorFormmate4Companion {
    public final Serializer serializer() {
        // Returns ErrorFormmate4Serializer.INSTANCE; nothing is created per call.
        return ErrorFormmate4Serializer.INSTANCE;
    }
}
