/*
 * Abstract subclass of tc.l_2 whose constructor only passes its int upward.
 */
package Sb;

public abstract class d_2 extends tc.l_2 {
    public d_2(int i) {
        super(i);
    }
}
