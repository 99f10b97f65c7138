/*
 * Picks a logger factory and an MDC adapter from the kind given at construction. Kind 1 gets a
 * LoggerRegistry with a TrackLabelHelper, and every other value gets a NoOpLoggerFactory with a
 * ClockProvider.
 */
package app.logging.delegate;

import app.logging.LoggerFactory;
import mdc.MdcAdapter;
import app.events.ClockProvider;

import java.util.concurrent.ConcurrentHashMap;

public final class LoggerFactoryHolder {
    public final int kind;
    public final LoggerFactory loggerFactory;
    public final MdcAdapter mdcAdapter;

    public LoggerFactoryHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.loggerFactory = new LoggerRegistry();
                new ConcurrentHashMap<>();
                this.mdcAdapter = new TrackLabelHelper(0);
                return;
            default:
                this.loggerFactory = new NoOpLoggerFactory();
                new ConcurrentHashMap<>();
                this.mdcAdapter = new ClockProvider();
                return;
        }
    }

    public final LoggerFactory getLoggerFactory() {
        // Switches on the same kind as the constructor, so each cast matches the factory built
        // there. Kind 3, for example, returns the NoOpLoggerFactory.
        switch (this.kind) {
            case 1:
                return (LoggerRegistry) this.loggerFactory;
            default:
                return (NoOpLoggerFactory) this.loggerFactory;
        }
    }
}
