package app.routes.defaults;

import config.ConfigBuilder;
import app.core.text.ConfigLambda;

public abstract class RouteDefaults {
   public static final ConfigBuilder firstDescriptor;
   public static final ConfigBuilder secondDescriptor;

   static {
      ConfigLambda firstConfigurer = new ConfigLambda(10);
      ConfigBuilder firstBuilder = new ConfigBuilder();
      firstConfigurer.invoke(firstBuilder);
      firstDescriptor = firstBuilder;
      // A different configurer kind from the first one, so the two descriptors are configured
      // separately.
      ConfigLambda secondConfigurer = new ConfigLambda(11);
      ConfigBuilder secondBuilder = new ConfigBuilder();
      secondConfigurer.invoke(secondBuilder);
      secondDescriptor = secondBuilder;
   }
}
