package com.soldenor.modules.gallery.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final /* synthetic */ EnumEntries<GalleryType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GalleryType> getEntries() {
        return $ENTRIES;
    }
}
