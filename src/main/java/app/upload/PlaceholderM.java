/*
 * Declares an empty final class with no declared state or behaviour.
 */
package app.upload;

public final class PlaceholderM {
}
