/*
 * Lists the kinds of media a post can carry. getEntries exposes the constants as a Kotlin
 * EnumEntries list built once from values().
 */
package com.soldenor.modules.posts.presentation.uimodel;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MediaType {
    VIDEO,
    IMAGE,
    FILE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
