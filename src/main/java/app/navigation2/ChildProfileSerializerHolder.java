/*
 * Its serializer() method returns ChildProfileSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class ChildProfileSerializerHolder {
   public final KSerializer serializer() {
      return ChildProfileSerializer.INSTANCE;
   }
}
