/*
 * Wraps a single CloudMessagingSource, given at construction, in a final field.
 */
package model;

import P5.CloudMessagingSource;

public final class SourceHolder {
    public final CloudMessagingSource source;

    public SourceHolder(CloudMessagingSource cloudMessagingSource) {
        this.source = cloudMessagingSource;
    }
}
