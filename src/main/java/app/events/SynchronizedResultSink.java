/*
 * Adds ResultEntry values to a ResultCollector's results list while holding the collector's lock;
 * bind takes a value from a ValueProvider and adds it the same way.
 */
package app.events;

import collect.ResultCollector;

import deferred.ProviderCallback;
import deferred.ValueProvider;

import java.util.ArrayList;

import result.ResultEntry;

public final class SynchronizedResultSink implements ProviderCallback {

    public final ResultCollector collector;

    public SynchronizedResultSink(ResultCollector collector) {
        this.collector = collector;
    }

    public void add(ResultEntry entry) {
        ResultCollector target = this.collector;
        // The lock is on the collector, not on this sink, so several sinks that share one
        // collector add one at a time.
        synchronized (target) {
            ((ArrayList) target.results).add(entry);
        }
    }

    @Override
    public void bind(ValueProvider provider) {
        // A provided value that is not a ResultEntry ends in a failed cast.
        add((ResultEntry) provider.get());
    }
}
