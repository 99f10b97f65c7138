package http2;

import java.io.IOException;

import tasks.NamedTask;

import okhttp3.internal.http2.ErrorCode;

import okio.Buffer;

/**
 * Discard incoming data.
 */
public final class SkipDataTask extends NamedTask {
    public final int streamId;
    public final int byteCount;
    public final Buffer source;
    public final Http2Connection connection;

    /**
     * Creates a new task queue entry discarding incoming data.
     *
     * @param task          name to group related tasks.
     * @param connection        connection to discard data for.
     * @param streamId      of stream we're discarding data for.
     * @param source        source we're discarding data from.
     * @param byteCount     number of bytes to discard.
     * @param inFinished    whether the source stream is finished.
     */
    public SkipDataTask(String task,
            Http2Connection connection,
            int streamId,
            Buffer source,
            int byteCount,
            boolean inFinished) {
        super(task, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long execute() {
        // An IOException from skip or rstStream is swallowed. The connection is not failed, and if
        // the write throws, the stream stays in streams.
        try {
            this.connection.noOp.getClass();
            // The bytes are consumed from the buffer before the reset, so the discarded data is
            // gone even when the reset fails.
            source.skip(byteCount);
            this.connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            // The streams map is guarded by the connection's monitor.
            synchronized (this.connection) {
                this.connection.streams.remove(streamId);
            }
        } catch (IOException e) {
            // ignored
        }

        return -1L;
    }
}
