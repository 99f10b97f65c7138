/*
 * Notification kinds, each tied to a string code read with getValue; getEntries lists them in
 * declaration order. Names match NotificationIDType, but APP_REVIEW comes before NURSERY and POST
 * here, so mapping between the two enums by ordinal would pair different kinds; mapping must go by
 * name.
 */
package com.soldenor.base.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    NONE(""),
    NOTICICATION("basic"),
    EVENT("event"),
    FOLLOW_UP("follow_up"),
    FOLLOW_UP_REPLY("follow_up_reply"),
    REPORT("report"),
    INVOICE("invoice"),
    APPLICATION("application_status"),
    GALLERY("gallery"),
    ATTENDANCE("attendance"),
    CHAT("chats"),
    SOLDENOR_ADMIN("soldenor_admin"),
    REVIEW_NURSERY("review_nursery"),
    APP_REVIEW("review_app"),
    NURSERY("nursery"),
    POST("post");

    private static final EnumEntries $ENTRIES;

    private final String value;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return NotificationType.$ENTRIES;
    }

    private NotificationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
