package app.navigation2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared OrderDetailsScreenSerializer object, the same one on every call.
 */
public final class AttendanceSerializerHolder {
   public final KSerializer serializer() {
      return OrderDetailsScreenSerializer.INSTANCE;
   }
}
