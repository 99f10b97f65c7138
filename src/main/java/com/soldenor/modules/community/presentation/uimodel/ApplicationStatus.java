/*
 * Enumerates application review states, each mapped to a lowercase string from getValue.
 * WAITING_LIST maps to the underscored form waiting_list. The constants are also exposed as
 * EnumEntries.
 */
package com.soldenor.modules.community.presentation.uimodel;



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

    private static final /* synthetic */ kotlin.enums.EnumEntries<ApplicationStatus> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<ApplicationStatus> getEntries() {
        return $ENTRIES;
    }
}
