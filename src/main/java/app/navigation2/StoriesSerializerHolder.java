/*
 * Its serializer() method returns StoriesSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class StoriesSerializerHolder {
   public final KSerializer serializer() {
      return StoriesSerializer.INSTANCE;
   }
}
