/*
 * Its serializer() method returns WebScreenSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class WebScreenSerializerHolder {
   public final KSerializer serializer() {
      return WebScreenSerializer.INSTANCE;
   }
}
