/*
 * Hands out one DelegatingEventLogger per name and keeps it in a map, so repeat calls return the
 * same object. Every logger it creates shares one event queue.
 */
package app.logging.delegate;

import app.logging.Logger2;
import app.logging.LoggerFactory;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoggerRegistry implements LoggerFactory {
    public volatile boolean debugEnabled = false;
    public final ConcurrentHashMap loggers = new ConcurrentHashMap();
    public final LinkedBlockingQueue eventQueue = new LinkedBlockingQueue();

    @Override
    public final synchronized Logger2 getLogger(String str) {
        DelegatingEventLogger delegatingEventLogger;
        delegatingEventLogger = (DelegatingEventLogger) this.loggers.get(str);
        if (delegatingEventLogger == null) {
            // debugEnabled is read only when a logger is created, where it becomes that logger's
            // silent flag.
            delegatingEventLogger = new DelegatingEventLogger(str, this.eventQueue, this.debugEnabled);
            this.loggers.put(str, delegatingEventLogger);
        }
        return delegatingEventLogger;
    }
}
