package com.soldenor.modules.community.domain;

import kotlin.enums.a_2;

/**
 * Unlike the other enums here, these constants carry no string value.
 */
public enum CommunityType {
    SCHOOL,
    NURSERY,
    CENTER,
    TEACHER;

    private static final /* synthetic */ ab.a_2 $ENTRIES = a_2.a(values());

    public static ab.a_2 getEntries() {
        return $ENTRIES;
    }
}
