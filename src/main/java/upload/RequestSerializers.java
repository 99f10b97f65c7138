/*
 * serializer() returns the shared StoryModelSerializer.INSTANCE; the holder keeps no state.
 */
package upload;

import app.serial.api.Serializer;

public final class RequestSerializers {
    public final Serializer serializer() {
        return StoryModelSerializer.INSTANCE;
    }
}
