/*
 * Turns upload progress callbacks into ProgressModel events emitted on the MuxClient's events
 * flow. kind 0 reads the payload as a FileSource whose lazy size is the total; any other kind
 * reads it as a byte array whose length is the total. Both paths round sizes to tenths of decimal
 * megabytes, build an "x MB Of y MB" label and mark the status STARTED.
 */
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

public final class UploadProgressListener implements ProgressListener {
    public final int kind;
    public final Object payload;
    public final MuxClient source;

    public UploadProgressListener(Object payload, MuxClient source, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
    }

    @Override
    public final Object onProgress(long bytesSentTotal, Long contentLength, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        // A payload whose type does not match the kind fails its cast with ClassCastException.
        switch (this.kind) {
            case 0 -> {
                float sent = (float) bytesSentTotal;
                FileSource fileSource = (FileSource) this.payload;
                ((Number) ((Lazy) fileSource.size).getValue()).longValue();
                // Dividing by one million, scaling by 10 and rounding with rint keeps one decimal;
                // rint rounds halves to even, so 2,250,000 bytes gives 2.2 and 2,350,000 gives
                // 2.4.
                double sentMegabytes = Math.rint(sent / 1000000 * 10.0) / 10.0;
                // content length is in bytes, shown in MB
                double totalMegabytes = Math.rint((contentLength != null ? contentLength.longValue() : 0.0F) / 1000000 * 10.0) / 10.0;
                kotlinx.coroutines.flow.MutableSharedFlow<ProgressModel> events = this.source.events;
                // The fraction divides by the file's own size, not contentLength; a size of 0
                // yields Infinity, or NaN when nothing was sent.
                float fraction = sent / ((Number) ((Lazy) fileSource.size).getValue()).longValue();
                String text = sentMegabytes + "MB Of " + totalMegabytes + "MB";
                VideoUploadStatus status = VideoUploadStatus.STARTED;
                Object result = events.emit(new ProgressModel(fraction, totalMegabytes, sentMegabytes, text, status), continuation);
                // emit may suspend; its COROUTINE_SUSPENDED marker is returned unchanged so the
                // caller suspends too, otherwise the call completes with Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default -> {
                AppLogger logger = AppLogger.INSTANCE;
                // The array length is the total, so the server-reported contentLength is not used
                // here.
                byte[] bytes = (byte[]) this.payload;
                AppLogger.log(logger, "VideoUploadSent " + bytesSentTotal + " bytes from " + bytes.length);
                float sent = (float) bytesSentTotal;
                float bytesPerMegabyte = 1000000;
                double sentMegabytes = Math.rint(sent / bytesPerMegabyte * 10.0) / 10.0;
                // Example: a 5,000,000-byte array gives a total of 5.0 and, after 2,500,000 bytes
                // sent, a fraction of 0.5.
                double totalMegabytes = Math.rint(bytes.length / bytesPerMegabyte * 10.0) / 10.0;
                kotlinx.coroutines.flow.MutableSharedFlow<ProgressModel> events = this.source.events;
                float fraction = sent / bytes.length;
                String text = sentMegabytes + "MB Of " + totalMegabytes + "MB";
                VideoUploadStatus status = VideoUploadStatus.STARTED;
                Object result = events.emit(new ProgressModel(fraction, totalMegabytes, sentMegabytes, text, status), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }
}
