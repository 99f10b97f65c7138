/*
 * Its serializer() method returns MediaSerializer.instance and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class MediaSerializerHolder {
   public final KSerializer serializer() {
      return MediaSerializer.instance;
   }
}
