/*
 * Defines a named logger that reports which levels are enabled and logs messages, throwables or
 * both; isEnabledForLevel maps an SLF4J Level onto the matching per-level check.
 */
package app.logging;

import org.slf4j.event.Level;

public interface LevelLogger {
    String getName();

    boolean isDebugEnabled();

    boolean isErrorEnabled();

    boolean isInfoEnabled();

    boolean isTraceEnabled();

    boolean isWarnEnabled();

    void logError(String str);

    void logInfo(String str);

    void logThrowable(Throwable th);

    void logWarn(String str);

    void logWithCause(String str, Throwable th);

    default boolean isEnabledForLevel(Level level) {
        // Matches SLF4J's integer level codes, TRACE 0 through ERROR 40 in steps of 10; any other
        // code throws IllegalArgumentException.
        switch (level.toInt()) {
            case 0:
                return isTraceEnabled();
            case 10:
                return isDebugEnabled();
            case 20:
                return isInfoEnabled();
            case 30:
                return isWarnEnabled();
            case 40:
                return isErrorEnabled();
            default:
                throw new IllegalArgumentException("Level [" + level + "] not recognized.");
        }
    }
}
