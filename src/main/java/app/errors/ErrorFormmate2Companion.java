package app.errors;

import app.serial.api.Serializer;

public final class ErrorFormmate2Companion {
    public final Serializer serializer() {
        // Returns ErrorFormmate2Serializer.INSTANCE; nothing is created per call.
        return ErrorFormmate2Serializer.INSTANCE;
    }
}
