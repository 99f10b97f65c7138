/*
 * Its serializer() method returns ChildAttendanceSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class ChildAttendanceSerializerHolder {
   public final KSerializer serializer() {
      return ChildAttendanceSerializer.INSTANCE;
   }
}
