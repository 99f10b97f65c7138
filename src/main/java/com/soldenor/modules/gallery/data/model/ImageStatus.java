/*
 * Lists six image states, with capitalized names alongside the all-caps DELETE, and exposes them
 * in declaration order as an EnumEntries list built from values().
 */
package com.soldenor.modules.gallery.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageStatus {
    Api,
    Gallery,
    Loading,
    Uploaded,
    Failed,
    DELETE;

    private static final /* synthetic */ EnumEntries<ImageStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ImageStatus> getEntries() {
        return $ENTRIES;
    }
}
