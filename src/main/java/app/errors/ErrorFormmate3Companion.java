package app.errors;

import app.serial.api.Serializer;

public final class ErrorFormmate3Companion {
    public final Serializer serializer() {
        // Returns ErrorFormmate3Serializer.INSTANCE; nothing is created per call.
        return ErrorFormmate3Serializer.INSTANCE;
    }
}
