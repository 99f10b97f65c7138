/*
 * A named HTTP/2 task that resets one stream in the way its kind selects. Kinds 0 and 1 send a
 * CANCEL reset, ignore a write failure and drop the stream from the connection's map under its
 * lock. Any other kind sends the stored error code and fails the whole connection if the write
 * throws.
 */
package http2;

import java.io.IOException;
import java.util.List;

import tasks.NamedTask;

import okhttp3.internal.http2.ErrorCode;

public final class StreamTask extends NamedTask {
    public final int kind;
    public final int streamId;
    public final Http2Connection connection;
    /**
     * Read only by the default branch, which casts it to ErrorCode.
     */
    public final Object errorCode;

    /**
     * Always sets kind 0, so a task built this way cancels the stream and removes it.
     */
    public StreamTask(String task, Http2Connection connection, int streamId, List alternating, boolean inFinished) {
        super(task, true);
        this.kind = 0;
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = alternating;
    }

    /**
     * For any kind other than 0 or 1, errorCode must be an ErrorCode, or the cast in execute
     * throws ClassCastException.
     */
    public StreamTask(String task, Http2Connection connection, int streamId, Object errorCode, int kind) {
        super(task, true);
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final long execute() {
        switch (kind) {
            case 0:
                // Cancel the stream and forget it.
                connection.noOp.getClass();
                try {
                    // If this write throws, the removal is skipped as well, so the stream stays in
                    // the map.
                    connection.writer.rstStream(streamId, ErrorCode.CANCEL);
                    synchronized (connection) {
                        connection.streams.remove(streamId);
                    }
                } catch (IOException e) { }
                return -1L;
            case 1:
                // Cancel the stream and forget it.
                connection.noOp.getClass();
                try {
                    connection.writer.rstStream(streamId, ErrorCode.CANCEL);
                    synchronized (connection) {
                        connection.streams.remove(streamId);
                    }
                } catch (IOException e) { }
                return -1L;
            default:
                // Reset the stream with the given error code.
                Http2Connection connection = this.connection;
                try {
                    connection.writer.rstStream(streamId, (ErrorCode) errorCode);
                } catch (IOException e) {
                    // Unlike the cancel paths, a failed write here fails the whole connection and
                    // leaves the stream map untouched.
                    connection.failConnection(e);
                }
                return -1L;
        }
    }
}
