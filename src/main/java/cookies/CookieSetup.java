package cookies;

import android.webkit.CookieManager;

public final class CookieSetup {
    /**
     * Reading INSTANCE is enough to run the static block below.
     */
    public static final CookieSetup INSTANCE = new CookieSetup();

    // Makes sure the WebView cookie manager exists as soon as this class is loaded.
    static {
        CookieManager.getInstance();
    }
}
