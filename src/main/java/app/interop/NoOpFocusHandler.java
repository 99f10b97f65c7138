package app.interop;

/**
 * Has no members of its own; InteropViewUtils keeps one shared instance.
 */
public final class NoOpFocusHandler implements z0.a_2 {
}
