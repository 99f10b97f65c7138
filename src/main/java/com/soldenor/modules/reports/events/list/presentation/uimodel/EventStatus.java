package com.soldenor.modules.reports.events.list.presentation.uimodel;

import kotlin.enums.a_2;

/**
 * Types are lowercase strings; NONE has an empty type, differing from every other entry.
 */
public enum EventStatus {
    PENDING("pending"),
    REJECTED("rejected"),
    ACCEPTED("accepted"),
    NONE("");

    private static final ab.a_2 $ENTRIES = a_2.a(values());
    private final String type;

    EventStatus(String type) {
        this.type = type;
    }

    public static ab.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
