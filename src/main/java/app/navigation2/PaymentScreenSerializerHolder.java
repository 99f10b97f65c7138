/*
 * Its serializer() method returns PaymentScreenSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class PaymentScreenSerializerHolder {
   public final KSerializer serializer() {
      return PaymentScreenSerializer.INSTANCE;
   }
}
