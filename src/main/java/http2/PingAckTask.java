package http2;

import java.io.IOException;

import tasks.NamedTask;

public final class PingAckTask extends NamedTask {
    public final int reply1;
    public final int reply2;
    public final Http2Connection connection;

    /**
     * Creates a new task queue entry responding to an incoming ping.
     *
     * @param task      name to group related tasks
     * @param connection    connection to reply through.
     * @param reply1    first integer of reply.
     * @param reply2    second integer of reply.
     */
    public PingAckTask(String task, Http2Connection connection, int reply1, int reply2) {
        super(task, true);
        this.connection = connection;
        this.reply1 = reply1;
        this.reply2 = reply2;
    }

    @Override
    public final long execute() {
        int reply1 = this.reply1;
        int reply2 = this.reply2;
        Http2Connection connection = this.connection;
        try {
            // The two ints are sent back unchanged, because an HTTP/2 ping reply must echo the
            // payload of the ping it answers.
            connection.writer.ping(reply1, reply2, true);
        } catch (IOException e) {
            // A failed write fails the whole connection, not just this reply.
            connection.failConnection(e);
        }
        return -1L;
    }
}
