/*
 * Its serializer() method returns VideoSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class VideoSerializerHolder {
   public final KSerializer serializer() {
      return VideoSerializer.INSTANCE;
   }
}
