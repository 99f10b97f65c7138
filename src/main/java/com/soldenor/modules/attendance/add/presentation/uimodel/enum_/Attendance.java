/*
 * Enumerates attendance states, each paired with a lowercase string returned by getType, and
 * exposes the constants in declaration order as a Kotlin EnumEntries list built once from
 * values().
 */
package com.soldenor.modules.attendance.add.presentation.uimodel.enum_;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Attendance {
    ATTEND("present"),
    ABSENT("absent"),
    HALF_DAY("half-day"),
    UN_KNOWN("unknown");

    Attendance(String type) {
        this.type = type;
    }

    private final String type;

    public final String getType() {
        return this.type;
    }

    private static final /* synthetic */ EnumEntries<Attendance> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Attendance> getEntries() {
        return $ENTRIES;
    }
}
