/*
 * Reports upload progress from a Ktor request by writing a "Sent X bytes from Y" line to AppLogger
 * on each callback. Four shared instances, one for each kind from 0 to 3, are exposed as constants
 * for reuse, and every kind logs the identical message.
 */
package app.chat.util;

import logging.AppLogger;

import io.ktor.client.content.ProgressListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UploadProgressLogger implements ProgressListener {
    public final int kind;
    public static final UploadProgressLogger ADD_MESSAGE_PROGRESS = new UploadProgressLogger(0);
    public static final UploadProgressLogger ADD_VOICE_MESSAGE_PROGRESS = new UploadProgressLogger(1);
    public static final UploadProgressLogger CREATE_CHAT_PROGRESS = new UploadProgressLogger(2);
    public static final UploadProgressLogger SEND_GROUP_MESSAGE_PROGRESS = new UploadProgressLogger(3);

    public UploadProgressLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object onProgress(long bytesSent, Long contentLength, Continuation continuation) {
        // The kind does not change the output; an unlisted kind falls to default and logs the same
        // text.
        switch(this.kind) {
            case 0:
                // contentLength is a boxed Long, so when it is null the concatenation prints
                // "null" instead of throwing.
                AppLogger.log(AppLogger.INSTANCE, "Sent " + bytesSent + " bytes from " + contentLength);
                // Returns Unit.INSTANCE directly, so the callback never suspends the upload.
                return Unit.INSTANCE;
            case 1:
                AppLogger.log(AppLogger.INSTANCE, "Sent " + bytesSent + " bytes from " + contentLength);
                return Unit.INSTANCE;
            case 2:
                AppLogger.log(AppLogger.INSTANCE, "Sent " + bytesSent + " bytes from " + contentLength);
                return Unit.INSTANCE;
            default:
                AppLogger.log(AppLogger.INSTANCE, "Sent " + bytesSent + " bytes from " + contentLength);
                return Unit.INSTANCE;
        }
    }
}
