/*
 * Satisfaction levels, each tied to a fixed code returned by getStatus: LOVE "5", OKAY "3", ANGRY
 * "1", plus NONE. getEntries returns the entries built once from values(), in declaration order.
 */
package com.soldenor.modules.reports.details.presentation.uimodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SatisfactionStatus {
    LOVE("5"),
    OKAY("3"),
    ANGRY("1"),
    NONE("");

    private static final EnumEntries<SatisfactionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String status;

    SatisfactionStatus(String status) {
        this.status = status;
    }

    public static EnumEntries<SatisfactionStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getStatus() {
        return status;
    }
}
