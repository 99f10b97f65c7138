/*
 * Checked exception with a fixed user-facing message asking to re-select the media.
 */
package com.obberex.mediapicker.upload;

public final class MediaCacheEvictedException extends Exception {
    public MediaCacheEvictedException() {
        super("Selected media is no longer available on this device. Please re-select and try again.");
    }
}
