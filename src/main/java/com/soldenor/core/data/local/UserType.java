/*
 * Five user roles. $ENTRIES is built once from values(), so getEntries returns the same list, in
 * declaration order, on every call.
 */
package com.soldenor.core.data.local;

public enum UserType {
    PARENT,
    NURSERY_OWNER,
    TEACHER,
    STUDENT,
    GUEST;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
