/*
 * Holds one shared EmptyComposableHandler, created once when the class initializes.
 */
package app.banner.ui;

public abstract class ComposableSingletons {
    public static final EmptyComposableHandler privacyRouteContent;

    static {
        privacyRouteContent = new EmptyComposableHandler();
    }
}
