/*
 * Returns the same shared no-op logger for every name, so nothing gets logged.
 */
package app.logging.delegate;

import app.logging.Logger2;
import app.logging.LoggerFactory;
import org.slf4j.helpers.NOPLogger;

public final class NoOpLoggerFactory implements LoggerFactory {
    @Override
    public Logger2 getLogger(String str) {
        return NOPLogger.j;
    }
}
