package com.soldenor.core.data.model;

import strings.StringResources;

/**
 * Always built with the noChildMessage string, Kind LOCALE_ERROR and false.
 */
public final class NoChildException extends CustomException {
    public NoChildException() {
        super(StringResources.INSTANCE.noChildMessage, Kind.LOCALE_ERROR, false, 4, null);
    }
}
