/*
 * Wraps ServiceLoader.load for LoggerFactoryHolder in a PrivilegedAction so the lookup runs with a
 * chosen class loader; providers are created only when the returned loader is iterated.
 */
package app.logging;

import app.logging.delegate.LoggerFactoryHolder;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    @Override
    public final Object run() {
        return ServiceLoader.load(LoggerFactoryHolder.class, this.classLoader);
    }

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
