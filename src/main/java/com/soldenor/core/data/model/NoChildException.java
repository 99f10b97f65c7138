package com.soldenor.core.data.model;

import theme.LocalizedStrings;

/**
 * Always built with the "no children linked" text, Kind LOCALE_ERROR and false.
 */
public final class NoChildException extends CustomException {
    public NoChildException() {
        super(LocalizedStrings.getStrings().getNoChildrenLinked(), Kind.LOCALE_ERROR, false);
    }
}
