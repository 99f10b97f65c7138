/*
 * Abstraction for any source that can report its size as a long.
 */
package size;

public interface SizeProvider {
   long getSize();
}
