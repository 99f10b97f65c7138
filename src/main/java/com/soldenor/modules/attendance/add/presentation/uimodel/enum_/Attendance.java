package com.soldenor.modules.attendance.add.presentation.uimodel.enum_;

import kotlin.enums.a_2;

/**
 * Each constant carries the lowercase string returned by getType; HALF_DAY uses a hyphen, not an
 * underscore.
 */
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

    private static final /* synthetic */ ab.a_2 $ENTRIES = a_2.a(values());

    public static ab.a_2 getEntries() {
        return $ENTRIES;
    }
}
