package app.logging.delegate;

public final class CallerClassResolver extends SecurityManager {
    // Exposes the protected call stack of classes.
    @Override
    public final Class[] getClassContext() {
        return super.getClassContext();
    }
}
