/*
 * A named task that removes one stream id from its connection's stream map while holding the
 * connection's lock, then returns -1.
 */
package http2;

import tasks.NamedTask;

import okhttp3.internal.http2.ErrorCode;

public final class RemoveStreamTask extends NamedTask {
    public final int streamId;
    public final Http2Connection connection;

    public RemoveStreamTask(String task, Http2Connection connection, int streamId, ErrorCode errorCode) {
        super(task, true);
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final long execute() {
        // getClass() throws NullPointerException here if noOp is null, before the map is touched.
        connection.noOp.getClass();
        synchronized (connection) {
            connection.streams.remove(streamId);
        }
        return -1L;
    }
}
