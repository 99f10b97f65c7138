/*
 * A single PostFilter value with type-based equality: any CreatedByMeFilter equals any other, all
 * share one fixed hash code, and toString gives CreatedByMe.
 */
package app.model.serialization;

import filters.PostFilter;

public final class CreatedByMeFilter extends PostFilter {
    /**
     * The shared value to pass wherever this filter is needed.
     */
    public static final CreatedByMeFilter INSTANCE = new CreatedByMeFilter();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CreatedByMeFilter)) {

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {

        return -2062169607;
    }

    @Override
    public String toString() {
        return "CreatedByMe";
    }
}
