/*
 * Builds CONFIG once at class load: it creates an Hc.a_2, lets a ConfigLambda fill it, then
 * publishes it.
 */
package crashlytics.serial.hashing;

import app.ui.lambdas.ConfigLambda;

public abstract class HashingConfig {
    public static final Hc.a_2 CONFIG;

    static {
        ConfigLambda configLambda = new ConfigLambda(20);
        Hc.a_2 config = new Hc.a_2();
        configLambda.invoke(config);
        CONFIG = config;
    }
}
