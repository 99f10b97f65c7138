/*
 * Implements both z0.a_2 callbacks by returning 0 whatever source or offsets are passed.
 */
package app.community2;

public final class NoOpNestedScroll implements z0.a_2 {
    @Override
    public long j0(int source, long avaliable) {
        return 0;
    }

    @Override
    public long V(long consumed, long avaliable, int source) {
        return 0;
    }
}
