/*
 * Adapts a one-argument callback and a captured String into a no-argument function that passes the
 * text on when invoked and returns Ta.q_2.a.
 */
package app.ui.lambdas;

public final class StringInvoker implements ib.a_2 {
    public final ib.c_2 action;
    public final String text;
    public final int mode;

    // mode 0
    public StringInvoker(ib.c_2 function1, String str) {
        this.mode = 0;
        this.action = function1;
        this.text = str;
    }

    // mode 1: a null text is not passed on
    public StringInvoker(String str, ib.c_2 function1) {
        this.mode = 1;
        this.text = str;
        this.action = function1;
    }

    @Override
    public final Object invoke() {
        Ta.q_2 unit = Ta.q_2.a;
        switch (this.mode) {
            case 0:
                // Mode 0 passes text unchanged, including null.
                this.action.invoke(this.text);
                return unit;

            // Every mode other than 0 takes this path; the constructors only ever set mode 1
            // besides 0.
            default:
                String str = this.text;
                if (str != null) {
                    this.action.invoke(str);
                }
                return unit;
        }
    }
}
