/*
 * Holds a ForwardingTarget in delegate and passes 18 to the l_2 constructor, adding no behaviour.
 */
package app.backpress;

import app.ui.util2.l_2;

public final class ForwardingFunction extends l_2 {
    public final ForwardingTarget delegate;

    public ForwardingFunction(ForwardingTarget delegate) {
        super(18);
        this.delegate = delegate;
    }
}
