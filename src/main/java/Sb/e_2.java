/*
 * Final subclass of f_2 holding nine shared static instances, e through m, each constructed with
 * 10 as a separate object of its own.
 */
package Sb;

public final class e_2 extends f_2 {
    public static final e_2 e = new e_2(10);
    public static final e_2 f = new e_2(10);
    public static final e_2 g = new e_2(10);
    public static final e_2 h = new e_2(10);
    public static final e_2 i = new e_2(10);
    public static final e_2 j = new e_2(10);
    public static final e_2 k = new e_2(10);
    public static final e_2 l = new e_2(10);
    public static final e_2 m = new e_2(10);

    public e_2(int i) {
        super(i);
    }
}
