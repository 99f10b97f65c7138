package app.parser;

/** Predicate that accepts every value unconditionally. */
public final class AlwaysTruePredicate implements Predicate {
    /**
     * The class holds no state, so one shared instance serves every use.
     */
    public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate();

    @Override
    public boolean test(Object value) { return true; }
}
