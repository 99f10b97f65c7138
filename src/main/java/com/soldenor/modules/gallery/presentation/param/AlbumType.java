package com.soldenor.modules.gallery.presentation.param;

import kotlin.enums.a_2;

/**
 * getType gives lowercase strings; NURSERY has no match in GalleryType, which has DEFAULT instead.
 */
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

    private static final /* synthetic */ ab.a_2 $ENTRIES = a_2.a(values());

    public static ab.a_2 getEntries() {
        return $ENTRIES;
    }
}
