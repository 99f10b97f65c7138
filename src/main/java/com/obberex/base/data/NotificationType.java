/*
 * Enumerates the kinds of notification the app tells apart, each paired with a fixed wire string
 * read through getValue. getEntries exposes the constants as a Kotlin EnumEntries list, built once
 * from values() when the class loads.
 */
package com.obberex.base.data;

public enum NotificationType {
    /**
     * NONE and NOTIFICATION both carry the empty string, so their values are equal and the string
     * alone does not tell them apart.
     */
    NONE(""),
    NOTIFICATION(""),
    ALERT("alert"),
    EVENT("event"),
    REPORT("report"),
    INVOICE("invoice"),
    APPLICATION("student_status_updated"),
    TEACHER_APPLICATION("teacher_status_updated"),
    PARENTSHIP("parentship"),
    GALLERY("gallery"),
    ATTENDANCE("attendance"),
    CHAT("chat_message"),
    CHAT_MESSAGE_DELETED("chat_message_deleted"),
    REVIEW_NURSERY("review_nursery"),
    APP_REVIEW("review_app"),
    NURSERY("nursery"),
    SUMMER_CAMP("summer_camp"),
    POST("post"),
    WALLET("wallet"),
    ASSESSMENT("assessment"),
    ORDER("event_order_paid"),
    UNKNOWN("unknown");

    private final String value;


    public static kotlin.enums.EnumEntries<NotificationType> getEntries() { return NotificationType.$ENTRIES; }


    private static final kotlin.enums.EnumEntries<NotificationType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String getValue() { return this.value; }
    private NotificationType(String value) {
        this.value = value;
    }
}
