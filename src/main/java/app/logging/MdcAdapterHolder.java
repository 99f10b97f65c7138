/*
 * Picks the process-wide ContextMapAdapter once, on class initialisation, from the provider that
 * ProviderLookup returns.
 */
package app.logging;

import app.events.ClockProvider;

import app.logging.context.ContextMapAdapter;

import app.logging.delegate.LoggerFactoryHolder;

import app.logging.delegate.TrackLabelHelper;

public abstract class MdcAdapterHolder {
    public static ContextMapAdapter mdcAdapter;

    static {
        LoggerFactoryHolder provider = ProviderLookup.getProvider();
        ContextMapAdapter adapter;
        // With no provider, two messages go to a_2.b and a new ClockProvider is used instead.
        if (provider == null) {
            org.slf4j.helpers.a_2.b("Failed to find provider.");
            org.slf4j.helpers.a_2.b("Defaulting to no-operation MDCAdapter implementation.");
            adapter = new ClockProvider();
        } else {
            int i = provider.kind;
            // kind 0 casts the provider's adapter to ClockProvider, any other kind to
            // TrackLabelHelper; a mismatch fails class initialisation.
            if (i == 0) {
                adapter = (ClockProvider) provider.mdcAdapter;
            } else {
                adapter = (TrackLabelHelper) provider.mdcAdapter;
            }
        }
        mdcAdapter = adapter;
    }
}
