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
        // Locks on the collector itself, so every writer to results must hold the same monitor;
        // results must be an ArrayList or the cast throws.
        ResultCollector target = this.collector;
        synchronized (target) {
            ((ArrayList) target.results).add(entry);
        }
    }

    @Override
    public void bind(ValueProvider provider) {
        // The provided value is never of the expected type, so this always ends in a failed cast.
        provider.get();
        throw new ClassCastException();
    }
}
