/*
 * Final subclass of d_2 with two shared static instances, each built with 10.
 */
package Sb;

public final class c_2 extends d_2 {
    public static final c_2 e = new c_2(10);
    public static final c_2 f = new c_2(10);

    public c_2(int i) {
        super(i);
    }
}
