package taltatra;

import Ta.q_2;

import ib.a_2;

// Every variant simply forwards to the wrapped callback.
public final class DelegatingCallback implements a_2 {
    /**
     * kind never changes behaviour, so any int is accepted, negative values included.
     */
    public final int kind;
    /**
     * A null callback is accepted here, but every invoke then throws NullPointerException.
     */
    public final a_2 callback;

    /**
     * The callback comes first and kind second, unlike ReportActionLambda, which takes its variant
     * first.
     */
    public DelegatingCallback(a_2 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The wrapped callback's result is discarded and q_2.a is always returned. An
                // exception from the callback propagates unchanged.
                this.callback.invoke();
                return q_2.a;
            case 1:
                this.callback.invoke();
                return q_2.a;
            case 2:
                this.callback.invoke();
                return q_2.a;
            case 3:
                this.callback.invoke();
                return q_2.a;
            case 4:
                this.callback.invoke();
                return q_2.a;
            case 5:
                this.callback.invoke();
                return q_2.a;
            case 6:
                this.callback.invoke();
                return q_2.a;
            case 7:
                this.callback.invoke();
                return q_2.a;
            case 8:
                this.callback.invoke();
                return q_2.a;
            case 9:
                this.callback.invoke();
                return q_2.a;
            case 10:
                this.callback.invoke();
                return q_2.a;
            case 11:
                this.callback.invoke();
                return q_2.a;
            case 12:
                this.callback.invoke();
                return q_2.a;
            case 13:
                this.callback.invoke();
                return q_2.a;
            case 14:
                this.callback.invoke();
                return q_2.a;
            case 15:
                this.callback.invoke();
                return q_2.a;
            case 16:
                this.callback.invoke();
                return q_2.a;
            case 17:
                this.callback.invoke();
                return q_2.a;
            case 18:
                this.callback.invoke();
                return q_2.a;
            case 19:
                this.callback.invoke();
                return q_2.a;
            case 20:
                this.callback.invoke();
                return q_2.a;
            case 21:
                this.callback.invoke();
                return q_2.a;
            case 22:
                this.callback.invoke();
                return q_2.a;
            case 23:
                this.callback.invoke();
                return q_2.a;
            case 24:
                this.callback.invoke();
                return q_2.a;
            case 25:
                this.callback.invoke();
                return q_2.a;
            case 26:
                this.callback.invoke();
                return q_2.a;
            case 27:
                this.callback.invoke();
                return q_2.a;
            case 28:
                this.callback.invoke();
                return q_2.a;
            default:
                this.callback.invoke();
                return q_2.a;
        }
    }
}
