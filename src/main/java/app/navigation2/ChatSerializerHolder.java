/*
 * Its serializer() method returns ChatSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class ChatSerializerHolder {
   public final KSerializer serializer() {
      return ChatSerializer.INSTANCE;
   }
}
