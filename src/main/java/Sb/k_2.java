/*
 * Final tc.l_2 subclass with one shared static instance, constructed with 10.
 */
package Sb;

public final class k_2 extends tc.l_2 {
    public static final k_2 e = new k_2(10);

    public k_2(int i) {
        super(i);
    }
}
