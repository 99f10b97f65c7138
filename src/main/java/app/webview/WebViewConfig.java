/*
 * Builds a web view config that takes its timeout from p_2.h. Its settings turn off file access,
 * wide viewport and DOM storage and use a sans-serif font. loaded starts false.
 */
package app.webview;

import graphics.p_2;

public final class WebViewConfig {
    public final long timeout;
    public final AndroidWebSettings settings;
    public boolean loaded;

    public WebViewConfig() {
        this.timeout = p_2.h;
        AndroidWebSettings webSettings = new AndroidWebSettings();
        webSettings.allowFileAccess = false;
        webSettings.useWideViewPort = false;
        webSettings.standardFontFamily = "sans-serif";
        webSettings.domStorageEnabled = false;
        this.settings = webSettings;
    }
}
