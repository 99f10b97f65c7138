package config;

import Hc.a_2;

import app.di4.DispatchLambda;

public abstract class SharedConfig {
    public static final a_2 config;

    // Lets the shared declaration lambda (variant 7) fill a fresh instance.
    static {
        DispatchLambda declaration = new DispatchLambda(7);
        a_2 module = new a_2();
        declaration.invoke(module);
        // config is assigned only after the lambda has filled the module.
        config = module;
    }
}
