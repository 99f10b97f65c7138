/*
 * Its serializer() method returns EditReportSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class EditReportSerializerHolder {
   public final KSerializer serializer() {
      return EditReportSerializer.INSTANCE;
   }
}
