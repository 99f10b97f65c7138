package app.banner.ui;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.a_2 LAMBDA_MAIN;

    static {
        // Built once in the static initializer and shared by every caller.
        LAMBDA_MAIN = new androidx.compose.runtime.internal.a_2(false, -1086894053, new EmptyComposableHandler());
    }
}
