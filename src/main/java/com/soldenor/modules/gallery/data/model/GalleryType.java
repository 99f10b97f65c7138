/*
 * Enumerates gallery kinds, each tied to a lowercase string from getType. The constants are also
 * exposed as a raw-typed EnumEntries list built once from values().
 */
package com.soldenor.modules.gallery.data.model;


public enum GalleryType {
    DEFAULT("default"),
    CLASS("class"),
    EVENT("event");

    GalleryType(String type) {
        this.type = type;
    }

    private final String type;

    public final String getType() {
        return this.type;
    }

    private static final /* synthetic */ kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
