/*
 * Holds four changeable web view settings and treats all the rest as constants. toString prints
 * those constants as literals, such as textZoom=100, defaultFontSize=16 and layerType=2. hashCode
 * folds in the same literals in the same order, so two instances whose four fields are equal
 * always hash alike. equals compares only the four fields.
 */
package app.webview;

import hashing.HashCombiner;

import util.HashUtils;

public final class AndroidWebSettings {
    public boolean allowFileAccess;
    public boolean useWideViewPort;
    public String standardFontFamily;
    public boolean domStorageEnabled;

    @Override
    public final int hashCode() {
        // Seeds with 100, the textZoom value toString shows, then mixes in allowFileAccess times
        // 31, then useWideViewPort.
        int hash = HashCombiner.mixBoolean(HashCombiner.mixInt(100, Boolean.hashCode(this.allowFileAccess) * 31, 31), 31, this.useWideViewPort);
        // Next come standardFontFamily and 16, then the booleans in toString's order: true, false,
        // true, domStorageEnabled, true, false, false, false. Each literal stands for a setting
        // that never varies.
        int combined = HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean(
                HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean(
                HashCombiner.mixInt(16, HashUtils.mixString(this.standardFontFamily, hash, 31), 31), 31, true), 31,
                false), 31, true), 31, this.domStorageEnabled), 31, true), 31, false), 31, false), 31, false);
        // Adds Integer.hashCode(2), the layerType value toString shows, last.
        return Integer.hashCode(2) + combined;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AndroidWebSettings)) {
            return false;
        }
        AndroidWebSettings androidWebSettings = (AndroidWebSettings) other;
        // standardFontFamily must be non-null on this instance, or equals throws
        // NullPointerException.
        return this.allowFileAccess == androidWebSettings.allowFileAccess && this.useWideViewPort == androidWebSettings.useWideViewPort && this.standardFontFamily.equals(androidWebSettings.standardFontFamily) && this.domStorageEnabled == androidWebSettings.domStorageEnabled;
    }

    @Override
    public final String toString() {
        boolean allowFileAccess = this.allowFileAccess;
        boolean useWideViewPort = this.useWideViewPort;
        boolean domStorageEnabled = this.domStorageEnabled;
        StringBuilder sb = new StringBuilder("AndroidWebSettings(allowFileAccess=");
        sb.append(allowFileAccess);
        sb.append(", textZoom=100, useWideViewPort=");
        sb.append(useWideViewPort);
        sb.append(", standardFontFamily=");
        sb.append(this.standardFontFamily);
        // Only the four fields vary; every other value in this text is fixed.
        sb.append(", defaultFontSize=16, loadsImagesAutomatically=true, isAlgorithmicDarkeningAllowed=false, safeBrowsingEnabled=true, domStorageEnabled=");
        sb.append(domStorageEnabled);
        sb.append(", mediaPlaybackRequiresUserGesture=true, allowProtectedMedia=false, allowMidiSysexMessages=false, hideDefaultVideoPoster=false, layerType=2)");
        return sb.toString();
    }
}
