/*
 * Conjunction of predicates: a value passes only if every listed predicate accepts it.
 */
package app.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Applies [predicates] in order; stops at the first false result.
 */
public final class SequencePredicate implements Predicate {
    public final ArrayList predicates;

    public SequencePredicate(ArrayList predicates) {
        this.predicates = predicates;
    }

    @Override
    public boolean test(Object value) {
        List list = predicates;
        if (!list.isEmpty()) {
            Iterator iterator = predicates.iterator();
            while (iterator.hasNext()) {
                // This check short-circuits, so later predicates are not called, and an empty list
                // yields true. Entries must be Predicate instances.
                if (!((Predicate) iterator.next()).test(value)) return false;
            }
        }
        return true;
    }
}
