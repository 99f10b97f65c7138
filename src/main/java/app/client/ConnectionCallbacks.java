/*
 * An ApiClient that also exposes an onConnected notification.
 */
package app.client;

import app.api.ApiClient;

public interface ConnectionCallbacks extends ApiClient {
    void onConnected();
}
