/*
 * Its serializer() method returns ProfileSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializerHolder {
   public final KSerializer serializer() {
      return ProfileSerializer.INSTANCE;
   }
}
