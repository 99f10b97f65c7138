/*
 * Its serializer() method returns ChildInfoSerializer.instance and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class ChildInfoSerializerHolder {
   public final KSerializer serializer() {
      return ChildInfoSerializer.instance;
   }
}
