/*
 * Static int helpers that work independently: wrapping an array as a list, narrowing a long with a
 * check or by clamping, searching a range, copying a collection into an array and parsing a
 * decimal string. e() undoes a() by copying the range k to l of an Ints.IntArrayAsList's array j
 * directly instead of unboxing each element.
 */
package com.google.common.primitives;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import digits.DigitTable;
import app.util.ActivityListFactory;

public abstract class a_2 {
    public static List a(int ... values) {
        List list;
        // Zero values give Collections.EMPTY_LIST, which can't be modified.
        if (values.length == 0) {
            list = Collections.EMPTY_LIST;
        } else {
            list = new Ints.IntArrayAsList(0, values.length, values);
        }
        return list;
    }

    public static int b(long value) {
        int result = (int)value;
        // The round trip detects loss: 2147483648L casts to -2147483648, which differs, so this
        // throws.
        if(value == ((long)result)) {
            return result;
        }
        throw new IllegalArgumentException(ActivityListFactory.format("Out of range: %s", new Object[]{value}));
    }

    public static int c(int[] array, int target, int start, int end) {
        // Searches start up to end-1 and returns -1 when the target is absent.
        while(start < end) {
            if(array[start] == target) {
                return start;
            }
            ++start;
        }
        return -1;
    }

    public static int d(long value) {
        // Clamps instead of throwing: 3000000000L gives Integer.MAX_VALUE.
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int)value;
    }

    public static int[] e(Collection collection) {
        if(collection instanceof Ints.IntArrayAsList) {
            Ints.IntArrayAsList intArrayAsList = (Ints.IntArrayAsList)collection;
            int start = intArrayAsList.k;
            int end = intArrayAsList.l;
            return Arrays.copyOfRange(intArrayAsList.j, start, end);
        }
        Object[] boxed = collection.toArray();
        int length = boxed.length;
        int[] result = new int[length];
        for(int i = 0; i < length; ++i) {
            Object element = boxed[i];
            // getClass() makes a null element throw NullPointerException before the cast; a
            // non-Number element throws ClassCastException.
            element.getClass();
            result[i] = ((Number)element).intValue();
        }
        return result;
    }

    public static Integer f(String string) {
        Long parsed = null;
        string.getClass();
        if(!string.isEmpty()) {
            int start = (string.charAt(0) == '-' ? 1 : 0);
            if(start != string.length()) {
                int index = start + 1;
                char c = string.charAt(start);
                byte digit = c >= 0x80 ? -1 : DigitTable.values[c];
                if(digit >= 0 && digit < 10) {
                    // Accumulates negatively so that Long.MIN_VALUE fits.
                    long accum = -digit;
                    long radix = 10;
                    long limit = Long.MIN_VALUE / radix;
                    boolean valid = true;
                    while(index < string.length()) {
                        char next = string.charAt(index);
                        index++;
                        byte nextDigit = next >= 0x80 ? -1 : DigitTable.values[next];
                        // accum < limit means one more multiply by 10 would pass Long.MIN_VALUE;
                        // the test after the multiply checks there is room to subtract the digit.
                        if(nextDigit < 0 || nextDigit >= 10 || accum < limit) {
                            valid = false;
                            break;
                        }
                        long scaled = accum * radix;
                        if(scaled < nextDigit + Long.MIN_VALUE) {
                            valid = false;
                            break;
                        }
                        accum = scaled - nextDigit;
                    }
                    if(valid) {
                        // With a minus sign the negative accum is the result; otherwise it is
                        // negated, except Long.MIN_VALUE, which has no positive counterpart.
                        if(start != 0) {
                            parsed = accum;
                        } else if(accum != Long.MIN_VALUE) {
                            parsed = -accum;
                        }
                    }
                }
            }
        }
        // Values outside int range give null: 2147483648 parses as a long but its intValue
        // differs, while -2147483648 is kept. Empty input, a lone minus or a rejected character
        // also end here with null.
        if(parsed == null || parsed.longValue() != parsed.intValue()) {
            return null;
        }
        return parsed.intValue();
    }
}
