/*
 * A stateless progress listener, shared through INSTANCE, that logs each progress report and then
 * returns Unit.INSTANCE.
 */
package upload;

import base.Unit;

import app.context.Continuation;

import logging.AppLogger;

import io.ktor.client.content.ProgressListener;

public final class UploadProgressLogger implements ProgressListener {

    public static final UploadProgressLogger INSTANCE = new UploadProgressLogger();

    @Override
    public final Object onProgress(long bytesSent, Long totalBytes, Continuation continuation) {
        // When totalBytes is null, string concatenation prints it as "null".
        AppLogger.log(AppLogger.INSTANCE, "Sent " + bytesSent + " bytes from " + totalBytes);
        return Unit.INSTANCE;
    }
}
