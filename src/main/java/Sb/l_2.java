/*
 * Final tc.l_2 subclass with a single shared static instance created with 10.
 */
package Sb;

public final class l_2 extends tc.l_2 {
    public static final l_2 e = new l_2(10);

    public l_2(int i) {
        super(i);
    }
}
