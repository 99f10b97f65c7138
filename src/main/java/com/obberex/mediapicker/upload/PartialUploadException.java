/*
 * Checked exception reporting how many items of an upload batch succeeded or failed, with a
 * message built from all three counts.
 */
package com.obberex.mediapicker.upload;

public final class PartialUploadException extends Exception {
    public final int successCount;
    public final int failedCount;
    public final int totalCount;

    public PartialUploadException(int successCount, int failedCount, int totalCount) {
        // For counts 3, 1 and 4 the message reads "Partial upload: 3/4 succeeded, 1 failed".
        super("Partial upload: " + successCount + "/" + totalCount + " succeeded, " + failedCount + " failed");
        this.successCount = successCount;
        this.failedCount = failedCount;
        this.totalCount = totalCount;
    }

    /** The same count under the name the story screens read. */
    public int getSucceededCount() { return successCount; }
}
