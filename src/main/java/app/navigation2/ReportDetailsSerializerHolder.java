/*
 * Its serializer() method returns ReportDetailsSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class ReportDetailsSerializerHolder {
   public final KSerializer serializer() {
      return ReportDetailsSerializer.INSTANCE;
   }
}
