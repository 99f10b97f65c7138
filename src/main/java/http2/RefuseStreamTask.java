/*
 * Rejects each stream passed to handle, using the REFUSED_STREAM error code.
 */
package http2;

import okhttp3.internal.http2.ErrorCode;

/**
 * Refuses every incoming stream.
 */
public final class RefuseStreamTask extends StreamActionTask {
    @Override
    public final void handle(Http2Stream stream) {
        stream.rejectStream(ErrorCode.REFUSED_STREAM, null);
    }
}
