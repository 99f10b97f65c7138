package app.errors;

import app.serial.api.Serializer;

public final class ErrorFormmate1Companion {
    public final Serializer serializer() {
        // Returns ErrorFormmate1Serializer.INSTANCE; nothing is created per call.
        return ErrorFormmate1Serializer.INSTANCE;
    }
}
