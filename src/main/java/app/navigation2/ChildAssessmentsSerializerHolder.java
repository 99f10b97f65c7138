/*
 * Its serializer() method returns ChildAssessmentsSerializer.INSTANCE and builds no new
 * serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class ChildAssessmentsSerializerHolder {
   public final KSerializer serializer() {
      return ChildAssessmentsSerializer.INSTANCE;
   }
}
