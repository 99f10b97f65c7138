/*
 * Gives each logger name an object that forwards every level check and log call to whatever
 * currentLogger returns. Until a real delegate is assigned, calls go either to a no-op logger or
 * to a recorder that feeds events into the queue passed at construction, chosen by the silent
 * flag. Once delegate is set, later calls reach it directly. Identity rests on the name alone, and
 * checkLogMethod uses reflection to find whether the delegate has a public log(LoggingEvent)
 * method.
 */
package app.logging.delegate;

import app.logging.Logger2;
import logevents.LoggingEvent;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.event.EventRecordingLogger;
import org.slf4j.event.Level;
import org.slf4j.helpers.NOPLogger;

public final class DelegatingEventLogger implements Logger2 {
    /**
     * Volatile so that a delegate assigned on one thread is seen by callers on other threads; it
     * is null until assigned.
     */
    public volatile Logger2 delegate;
    public EventRecordingLogger eventLogger;
    public final LinkedBlockingQueue eventQueue;
    public Method logMethod;
    /**
     * Null means not checked yet; after the first check it holds the cached answer.
     */
    public Boolean methodPresent;
    public final String name;
    public final boolean silent;

    public DelegatingEventLogger(String str, LinkedBlockingQueue linkedBlockingQueue, boolean silent) {
        this.name = str;
        this.eventQueue = linkedBlockingQueue;
        this.silent = silent;
    }

    // Caches whether the delegate offers a log(LoggingEvent) method.
    public final boolean checkLogMethod() {
        // Once cached, the answer is returned without another lookup, even if delegate has been
        // replaced since.
        Boolean boolValueOf = this.methodPresent;
        if (boolValueOf != null) {
            return boolValueOf.booleanValue();
        }
        try {
            // getMethod finds only public methods, inherited ones included, so a non-public log
            // method counts as absent.
            this.logMethod = this.delegate.getClass().getMethod("log", LoggingEvent.class);
            Boolean bool = Boolean.TRUE;
            this.methodPresent = bool;
            return bool.booleanValue();
        } catch (NoSuchMethodException e) {
            this.methodPresent = Boolean.FALSE;
            return false;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Uses an exact class match, not instanceof, so subclasses never compare equal. Two
            // loggers with the same name are equal whatever their delegates, which matches
            // hashCode using only the name.
            return obj != null && DelegatingEventLogger.class == obj.getClass() && this.name.equals(((DelegatingEventLogger) obj).name);
        }
        return true;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final boolean isDebugEnabled() {
        return currentLogger().isDebugEnabled();
    }

    @Override
    public final boolean isEnabledForLevel(Level level) {
        return currentLogger().isEnabledForLevel(level);
    }

    @Override
    public final boolean isErrorEnabled() {
        return currentLogger().isErrorEnabled();
    }

    @Override
    public final boolean isInfoEnabled() {
        return currentLogger().isInfoEnabled();
    }

    @Override
    public final boolean isTraceEnabled() {
        return currentLogger().isTraceEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return currentLogger().isWarnEnabled();
    }

    @Override
    public final void logInfo(String str) {
        currentLogger().logInfo(str);
    }

    @Override
    public final void logThrowable(Throwable th) {
        currentLogger().logThrowable(th);
    }

    @Override
    public final void logWarn(String str) {
        currentLogger().logWarn(str);
    }

    @Override
    public final void logWithCause(String str, Throwable th) {
        currentLogger().logWithCause(str, th);
    }

    // Uses the delegate once set; until then either a no-op logger or one that records events into the queue.
    public final Logger2 currentLogger() {
        // Reads the volatile field once, so the null check and the returned value refer to the
        // same delegate.
        Logger2 logger2 = this.delegate;
        if (logger2 != null) {
            return logger2;
        }
        if (this.silent) {
            return NOPLogger.j;
        }
        // Built on first need and then reused, so all events recorded for this logger pass through
        // one recorder into the shared queue.
        if (this.eventLogger == null) {
            EventRecordingLogger eventRecordingLogger = new EventRecordingLogger();
            eventRecordingLogger.k = this;
            eventRecordingLogger.j = this.name;
            eventRecordingLogger.l = this.eventQueue;
            this.eventLogger = eventRecordingLogger;
        }
        return this.eventLogger;
    }

    @Override
    public final void logError(String str) {
        currentLogger().logError(str);
    }
}
