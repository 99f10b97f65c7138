package http2;

import java.io.IOException;

import tasks.NamedTask;

/**
 * Sends a window size increment to the peer.
 */
public final class WindowUpdateTask extends NamedTask {
    public final int streamId;
    public final long windowSizeIncrement;
    public final Http2Connection connection;

    /**
     * Creates a new task queue entry for sending window size increment to the peer.
     *
     * @param task                  name to group related tasks.
     * @param connection                connection to send the update through.
     * @param streamId              stream window to increment.
     * @param windowSizeIncrement   number of bytes to increment.
     */
    public WindowUpdateTask(String task,
            Http2Connection connection,
            int streamId,
            long windowSizeIncrement) {
        super(task, true);
        this.connection = connection;
        this.streamId = streamId;
        this.windowSizeIncrement = windowSizeIncrement;
    }

    @Override
    public final long execute() {
        Http2Connection connection = this.connection;
        try {
            // In HTTP/2, stream id 0 targets the connection-wide window and any other id targets
            // one stream. A valid increment lies in 1..2^31-1.
            connection.writer.windowUpdate(streamId, windowSizeIncrement);
        } catch (IOException e) {
            // A failed write fails the whole connection.
            connection.failConnection(e);
        }
        return -1L;
    }
}
