package com.soldenor.modules.gallery.data.model;

import kotlin.enums.a_2;

/**
 * No string values; declaration order runs from Api first to DELETE last.
 */
public enum ImageStatus {
    Api,
    Gallery,
    Loading,
    Uploaded,
    Failed,
    DELETE;

    private static final /* synthetic */ ab.a_2 $ENTRIES = a_2.a(values());

    public static ab.a_2 getEntries() {
        return $ENTRIES;
    }
}
