package com.soldenor.core.data.local;

/**
 * getEntries lists constants in declaration order, so reordering them changes their positions.
 */
public enum UserType {
    PARENT,
    NURSERY_OWNER,
    TEACHER,
    STUDENT,
    GUEST;

    private static final ab.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static ab.a_2 getEntries() {
        return $ENTRIES;
    }
}
