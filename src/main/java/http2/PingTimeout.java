/*
 * An okio AsyncTimeout tied to one HTTP/2 stream. When it expires, it cancels the stream and,
 * unless a ping is still unacknowledged, records and schedules a new ping on the stream's
 * connection. enforceTimeout turns an expired timeout into a SocketTimeoutException that escapes
 * without a throws clause.
 */
package http2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import tasks.PingRunnable;

import okhttp3.internal.http2.ErrorCode;

import okio.AsyncTimeout;

/**
 * Cancels the stream and schedules a ping when it times out.
 */
public final class PingTimeout extends AsyncTimeout {
    public final Http2Stream stream;

    public PingTimeout(Http2Stream stream) {
        this.stream = stream;
    }

    @Override
    public final void timedOut() {
        stream.cancel(ErrorCode.CANCEL);
        Http2Connection connection = stream.connection;
        synchronized (connection) {
            long topN = connection.pingsAcked;
            long bottomN = stream.connection.pingsSent;
            // Fewer acks than pings means one ping is still outstanding, so no second one is sent.
            // For example, acked 3 and sent 4 returns here, while acked 4 and sent 4 moves sent to
            // 5.
            if (topN < bottomN) return;
            connection.pingsSent = bottomN + 1L;
            // nanoTime counts nanoseconds, so the ack deadline is one second after the ping is
            // recorded.
            connection.pingDeadlineNanos = System.nanoTime() + 1000000000L;
        }

        // queue the ping
        connection.taskRunner.schedule(
                new PingRunnable(
                        new StringBuilder().append(connection.connectionName).append(" ping").toString(),
                        2, connection), 0L);
    }

    public final void enforceTimeout() {
        try {
            if (exit()) {
                // exit() reports whether the timeout fired. The catch below also receives this
                // exception and passes it on through rethrow.
                throw newTimeoutException(null);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final IOException newTimeoutException(IOException e) {
        SocketTimeoutException e2 = new SocketTimeoutException("timeout");
        if (e != null) {
            e2.initCause(e);
        }
        return e2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
