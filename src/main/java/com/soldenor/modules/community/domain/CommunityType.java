/*
 * Lists the four community kinds in declaration order and exposes them as a Kotlin EnumEntries
 * list built once from values().
 */
package com.soldenor.modules.community.domain;



public enum CommunityType {
    SCHOOL,
    NURSERY,
    CENTER,
    TEACHER;

    private static final /* synthetic */ kotlin.enums.EnumEntries<CommunityType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<CommunityType> getEntries() {
        return $ENTRIES;
    }
}
