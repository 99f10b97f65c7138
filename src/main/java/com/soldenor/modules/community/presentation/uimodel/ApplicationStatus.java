package com.soldenor.modules.community.presentation.uimodel;

import kotlin.enums.a_2;

/**
 * getValue gives the lowercase form; WAITING_LIST keeps its underscore, unlike the hyphen in
 * Attendance's half-day.
 */
public enum ApplicationStatus {
    PENDING("pending"),
    APPROVED("approved"),
    WAITING_LIST("waiting_list"),
    REJECTED("rejected");

    ApplicationStatus(String value) {
        this.value = value;
    }

    private final String value;

    public final String getValue() {
        return this.value;
    }

    private static final /* synthetic */ ab.a_2 $ENTRIES = a_2.a(values());

    public static ab.a_2 getEntries() {
        return $ENTRIES;
    }
}
