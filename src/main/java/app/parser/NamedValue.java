package app.parser;

/**
 * Pairs a [Parser] with a value.
 */
public final class NamedValue {
    public final Parser parser;
    public final Object value;

    /**
     * Both values are stored as given, with no null checks.
     */
    public NamedValue(Parser parser, Object value) {
        this.parser = parser;
        this.value = value;
    }
}
