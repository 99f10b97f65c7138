/*
 * A set view of a c_2 map's keys: contains and size come straight from the map, and iteration
 * starts a PersistentMapKeyIterator at head. EMPTY uses the e0.b_2.a marker for both head and
 * tail, together with c_2.l.
 */
package app.persistent;

import Ua.i_2;

import c0.c_2;

import java.util.Iterator;

public final class PersistentMapKeySet extends i_2 implements a0.b_2 {
    public static final PersistentMapKeySet EMPTY;
    public final Object head;
    public final Object tail;
    public final c_2 map;

    static {
        e0.b_2 marker = e0.b_2.a;
        EMPTY = new PersistentMapKeySet(marker, marker, c_2.l);
    }

    public PersistentMapKeySet(Object head, Object tail, c_2 map) {
        this.head = head;
        this.tail = tail;
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final int getSize() {
        return this.map.k;
    }

    @Override
    public final Iterator iterator() {
        return new PersistentMapKeyIterator(this.head, this.map);
    }
}
