/*
 * Event states, each tied to a fixed lowercase code returned by getType: pending, rejected,
 * accepted, plus NONE. getEntries returns the entries built once from values(), in declaration
 * order.
 */
package com.soldenor.modules.reports.events.list.presentation.uimodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventStatus {
    PENDING("pending"),
    REJECTED("rejected"),
    ACCEPTED("accepted"),
    NONE("");

    private static final EnumEntries<EventStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    EventStatus(String type) {
        this.type = type;
    }

    public static EnumEntries<EventStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
