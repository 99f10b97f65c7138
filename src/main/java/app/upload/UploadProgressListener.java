package app.upload;

import logging.AppLogger;

import app.media.FileSource;

import com.soldenor.modules.posts.data.VideoUploadStatus;

import com.soldenor.modules.posts.data.source.upload_source.MuxClient;

import io.ktor.client.content.ProgressListener;

import kotlin.Lazy;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Turns byte counts into ProgressModel events on the source's flow. kind selects the payload type:
 * 0 needs a FileSource, and any other value needs a byte[].
 */
public final class UploadProgressListener implements ProgressListener {
    public final int kind;
    public final Object payload;
    public final MuxClient source;

    public UploadProgressListener(Object obj, MuxClient muxClient, int i) {
        this.kind = i;
        this.payload = obj;
        this.source = muxClient;
    }

    @Override
    public final Object onProgress(long j2, Long l2, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0 -> {
                float f = (float) j2;
                FileSource fileSource = (FileSource) this.payload;
                ((Number) ((Lazy) fileSource.size).getValue()).longValue();
                // Bytes become megabytes with one decimal, e.g. 2,345,678 -> 23.45678 after *10 ->
                // rint 23 -> 2.3MB.
                double rint = Math.rint(f / 1000000 * 10.0) / 10.0;
                // content length is in bytes, shown in MB
                double rint2 = Math.rint((l2 != null ? l2.longValue() : 0.0F) / 1000000 * 10.0) / 10.0;
                kotlinx.coroutines.flow.MutableSharedFlow<ProgressModel> events = this.source.events;
                float fraction = f / ((Number) ((Lazy) fileSource.size).getValue()).longValue();
                String text = rint + "MB Of " + rint2 + "MB";
                VideoUploadStatus status = VideoUploadStatus.STARTED;
                Object result = events.emit(new ProgressModel(fraction, rint2, rint, text, status), continuation);
                // When emit suspends, the marker is passed up so the caller resumes later.
                // Otherwise the callback finishes with Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default -> {
                AppLogger logger = AppLogger.INSTANCE;
                // The array length is the total, so the server-reported length l2 is not used
                // here.
                byte[] bArr = (byte[]) this.payload;
                AppLogger.log(logger, "VideoUploadSent " + j2 + " bytes from " + bArr.length);
                float f3 = (float) j2;
                float bytesPerMegabyte = 1000000;
                double rint3 = Math.rint(f3 / bytesPerMegabyte * 10.0) / 10.0;
                double rint4 = Math.rint(bArr.length / bytesPerMegabyte * 10.0) / 10.0;
                kotlinx.coroutines.flow.MutableSharedFlow<ProgressModel> events = this.source.events;
                float fraction = f3 / bArr.length;
                String text = rint3 + "MB Of " + rint4 + "MB";
                VideoUploadStatus status = VideoUploadStatus.STARTED;
                Object result = events.emit(new ProgressModel(fraction, rint4, rint3, text, status), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }
}
