/*
 * Notification kinds, each tied to a long code read with getValue; getEntries lists them in
 * declaration order. Codes 0 to 15 follow declaration order, so a code equals its ordinal only
 * while that order is kept.
 */
package com.soldenor.base.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NotificationIDType {
    NONE(0L),
    NOTICICATION(1L),
    EVENT(2L),
    FOLLOW_UP(3L),
    FOLLOW_UP_REPLY(4L),
    REPORT(5L),
    INVOICE(6L),
    APPLICATION(7L),
    GALLERY(8L),
    ATTENDANCE(9L),
    CHAT(10L),
    SOLDENOR_ADMIN(11L),
    REVIEW_NURSERY(12L),
    NURSERY(13L),
    POST(14L),
    APP_REVIEW(15L);

    private static final EnumEntries $ENTRIES;
    private final long value;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return NotificationIDType.$ENTRIES;
    }

    private NotificationIDType(long value) {
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }
}
