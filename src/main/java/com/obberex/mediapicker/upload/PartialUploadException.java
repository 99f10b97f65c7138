package com.obberex.mediapicker.upload;

public final class PartialUploadException extends Exception {
    public final int succeededCount;
    public final int failedCount;
    public final int totalCount;

    /**
     * Counts are stored as given and never checked against each other; (3, 1, 4) gives "Partial
     * upload: 3/4 succeeded, 1 failed".
     */
    public PartialUploadException(int succeededCount, int failedCount, int totalCount) {
        super("Partial upload: " + succeededCount + "/" + totalCount + " succeeded, " + failedCount + " failed");
        this.succeededCount = succeededCount;
        this.failedCount = failedCount;
        this.totalCount = totalCount;
    }
}
