/*
 * Final n_2 subclass offering four shared static instances, e to h, each separately constructed
 * with 10.
 */
package Sb;

public final class m_2 extends n_2 {
    public static final m_2 e = new m_2(10);
    public static final m_2 f = new m_2(10);
    public static final m_2 g = new m_2(10);
    public static final m_2 h = new m_2(10);

    public m_2(int i) {
        super(i);
    }
}
