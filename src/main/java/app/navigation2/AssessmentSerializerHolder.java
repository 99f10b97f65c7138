package app.navigation2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared ApplicationSerializer object, the same one on every call.
 */
public final class AssessmentSerializerHolder {
   public final KSerializer serializer() {
      return ApplicationSerializer.INSTANCE;
   }
}
