/*
 * Its serializer() method returns NotesSerializer.instance and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class NotesSerializerHolder {
   public final KSerializer serializer() {
      return NotesSerializer.instance;
   }
}
