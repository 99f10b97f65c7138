/*
 * Runs one stored action for each emitted value and returns q_2.a; kind picks a branch, but both
 * branches do the same work.
 */
package app.player;

import Ta.q_2;

public final class BooleanTriggerCollector implements xb.e_2 {

    public final int kind;
    public final ib.a_2 action;

    public BooleanTriggerCollector(ib.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    // runs the action for every emitted value, whatever its boolean value
    @Override
    public final Object emit(Object obj, Xa.b_2 continuation) {
        // Unboxing discards the value but throws on null or on a non-Boolean before the action
        // runs.
        switch (kind) {
            case 0: {
                ((Boolean) obj).booleanValue();
                this.action.invoke();
                return q_2.a;
            }
            default: {
                ((Boolean) obj).booleanValue();
                this.action.invoke();
                return q_2.a;
            }
        }
    }
}
