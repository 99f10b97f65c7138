/*
 * Collects static one-line wrappers over Android platform calls. They cover notification
 * delegates, text cursor movement, typed asset opening, video performance points, surface
 * transactions and offloaded audio playback. Each method passes its arguments through unchanged
 * and adds only the fixed values shown in its body.
 */
package app.text.segments;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.SurfaceControl;

import java.io.FileNotFoundException;

public abstract class AndroidApi {
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any delegate that was set earlier.
        notificationManager.setNotificationDelegate(null);
    }

    // Cursor option 2 is CURSOR_BEFORE.
    public static int previousTextRunCursor(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        // The context runs from 0 to contextEnd, and the run is treated as left-to-right because
        // isRtl is false.
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 2);
    }

    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Requests only image MIME types and passes no cancellation signal. It throws
        // FileNotFoundException when no matching file can be opened.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        // Fixed at 1280 by 720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static SurfaceControl.Transaction newSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static void doNothing() {
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Sets the Google Play services package as the notification delegate.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setOffloadPlayback(AudioTrack.Builder builder, boolean offloaded) {
        builder.setOffloadedPlayback(offloaded);
    }

    // Cursor option 0 is CURSOR_AFTER.
    public static int nextTextRunCursor(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        // Uses the same context range and direction as previousTextRunCursor, but moves forward.
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 0);
    }
}
