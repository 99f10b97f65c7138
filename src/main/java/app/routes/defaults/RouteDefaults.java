package app.routes.defaults;

import app.di.bodies.ChatModulesKt;
import org.koin.core.module.Module;

public abstract class RouteDefaults {
   public static final Module firstDescriptor;
   public static final Module secondDescriptor;

   static {
      Module firstBuilder = new Module();
      ChatModulesKt.getChatDeclaration().invoke(firstBuilder);
      firstDescriptor = firstBuilder;
      // Other declarations from the first one, so the two descriptors are configured
      // separately.
      Module secondBuilder = new Module();
      ChatModulesKt.getConversationDeclaration().invoke(secondBuilder);
      secondDescriptor = secondBuilder;
   }
}
