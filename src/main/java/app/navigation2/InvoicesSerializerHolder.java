/*
 * Its serializer() method returns InvoicesSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class InvoicesSerializerHolder {
   public final KSerializer serializer() {
      return InvoicesSerializer.INSTANCE;
   }
}
