package com.soldenor.core.data.model;

import theme.LocalizedStrings;

/**
 * Always built with the "not linked to a nursery" text, Kind NO_COMMUNITY and false.
 */
public final class NoCommunityException extends CustomException {
    public NoCommunityException() {
        super(LocalizedStrings.getStrings().getNotLinkedToNursery(), Kind.NO_COMMUNITY, false);
    }
}
