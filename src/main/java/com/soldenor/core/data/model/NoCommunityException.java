package com.soldenor.core.data.model;

import strings.StringResources;

/**
 * Always built with the noCommunityMessage string, Kind NO_COMMUNITY and false.
 */
public final class NoCommunityException extends CustomException {
    public NoCommunityException() {
        super(StringResources.INSTANCE.noCommunityMessage, Kind.NO_COMMUNITY, false, 4, null);
    }
}
