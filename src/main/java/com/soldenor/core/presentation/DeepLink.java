/*
 * Two deep-link targets, each holding the screen string that getScreen returns; $ENTRIES is built
 * once from values() and returned by getEntries.
 */
package com.soldenor.core.presentation;

import kotlin.enums.a_2;

public enum DeepLink {
    NURESERIES("nurseries"),
    NURESERY("nursery");

    private static final ab.a_2 $ENTRIES = a_2.a(values());

    private final String screen;

    private DeepLink(final String screen) {
        this.screen = screen;
    }

    public static ab.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getScreen() {
        return this.screen;
    }
}
