/*
 * Its serializer() method returns EventDetailsSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class EventDetailsSerializerHolder {
   public final KSerializer serializer() {
      return EventDetailsSerializer.INSTANCE;
   }
}
