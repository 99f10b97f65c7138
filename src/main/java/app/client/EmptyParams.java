/*
 * A parameterless value type with one shared EMPTY instance. equals returns false for other types
 * and otherwise returns the result of j.g checks over constant nulls, while hashCode hashes a
 * fixed array and so gives the same value for every instance.
 */
package app.client;

import O3.j;

import java.util.Arrays;

public final class EmptyParams {
    public static final EmptyParams EMPTY = new EmptyParams();

    // Every compared property is a null constant, so any two instances are equal.
    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EmptyParams)) return false;
        EmptyParams emptyParams = (EmptyParams)o;
        emptyParams.getClass();
        return j.g(null, null) && j.g(null, null) && j.g(null, null) && j.g(null, null) && j.g(null, null);
    }

    @Override public final int hashCode() { return Arrays.hashCode(new Object[] { Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null }); }
}
