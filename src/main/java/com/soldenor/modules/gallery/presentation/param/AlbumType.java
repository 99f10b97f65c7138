/*
 * Enumerates album kinds, each tied to a lowercase string from getType. It shares the class and
 * event strings with GalleryType but has nursery in place of default.
 */
package com.soldenor.modules.gallery.presentation.param;


public enum AlbumType {
    CLASS("class"),
    EVENT("event"),
    NURSERY("nursery");

    AlbumType(String type) {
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
