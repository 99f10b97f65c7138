/*
 * Single-method test on an arbitrary value, combined by SequencePredicate.
 */
package app.parser;

public interface Predicate {
    boolean test(Object value);
}
