package com.soldenor.modules.gallery.data.model;

import kotlin.enums.a_2;

/**
 * getType returns lowercase strings; CLASS and EVENT use the same strings as AlbumType.
 */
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

    private static final /* synthetic */ ab.a_2 $ENTRIES = a_2.a(values());

    public static ab.a_2 getEntries() {
        return $ENTRIES;
    }
}
