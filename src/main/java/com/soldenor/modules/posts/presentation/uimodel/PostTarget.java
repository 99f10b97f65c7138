/*
 * Names the audiences a post can be aimed at, each paired with the string that getTarget returns.
 * The Nursery constant maps to "school", so a constant's name and its target string can differ.
 */
package com.soldenor.modules.posts.presentation.uimodel;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PostTarget {
    ALL("all"),
    Nursery("school"),
    CLASS("class"),
    EVENT("event");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String target;

    PostTarget(String target) {
        this.target = target;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getTarget() {
        return target;
    }
}
