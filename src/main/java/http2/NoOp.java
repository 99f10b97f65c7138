/*
 * Holds one shared, stateless instance reachable through INSTANCE.
 */
package http2;

public final class NoOp {
    public static final NoOp INSTANCE = new NoOp();
}
