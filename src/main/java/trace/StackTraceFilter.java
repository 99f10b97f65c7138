/*
 * Contract for turning an array of stack trace elements into another array.
 */
package trace;

public interface StackTraceFilter {
   StackTraceElement[] filter(StackTraceElement[] elements);
}
