/*
 * Supplies a LevelLogger for a given name string, one method only.
 */
package app.logging;

public interface LoggerFactory {
    LevelLogger getLogger(String str);
}
