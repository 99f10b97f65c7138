/*
 * Wraps one target whose type depends on the constructor, and each method casts it again, so a
 * call only works on an instance built for that role. F, H, K, q and y forward to a Cb.b_2 only
 * while enabled is true, a joins items into a StringBuilder, add and build fill a
 * SparseBooleanArray, and the write methods forward to a Wb.o_2 without checking enabled. The
 * meaning of enabled changes with the role.
 */
package app.audio

import B4.j
import B4.k_2
import W1.B_2
import W1.C_2
import W1.D_2
import W1.W_2
import android.util.SparseBooleanArray

open class GuardedSink : k_2, C_2, B_2 {
    @JvmField
    val target: Any?

    @JvmField
    var enabled: Boolean = false

    constructor(target: Any?) {
        this.target = target
        enabled = true
    }

    constructor(target: String, enabled: Boolean) {
        this.target = target
        this.enabled = enabled
    }

    constructor() {
        target = SparseBooleanArray()
    }

    /**
     * Leaves enabled false, so F, H, K, q and y do nothing until enable() is called.
     */
    constructor(context: Q1.b_2, config: W1.s_2, factory: D_2, options: W_2) {
        target = Cb.b_2(context, config, factory, options)
    }

    override fun F(record: N1.r_2) {
        if (enabled) {
            (target as Cb.b_2).F(record)
        }
    }

    @Synchronized
    override fun H(record: N1.r_2, serverTimeMs: Long) {
        if (enabled) {
            (target as Cb.b_2).H(record, serverTimeMs)
        }
    }

    override fun K() {
        if (enabled) {
            (target as Cb.b_2).K()
        }
    }

    /**
     * Here enabled marks the first item, so no separator comes before it; items 3 then 5 give "3,
     * 5".
     */
    override fun a(source: j, item: Int) {
        val first = enabled
        val builder = target as StringBuilder
        if (first) {
            enabled = false
        } else {
            builder.append(", ")
        }
        builder.append(item)
    }

    open fun add(flag: Int) {
        Q1.c_2.m(!enabled)
        (target as SparseBooleanArray).append(flag, true)
    }

    /**
     * Sets enabled, so any later add or build passes false to Q1.c_2.m.
     */
    open fun build(): N1.o_2 {
        Q1.c_2.m(!enabled)
        enabled = true
        return N1.o_2(target as SparseBooleanArray)
    }

    open fun enable() {
        enabled = true
    }

    open fun disable() {
        enabled = false
    }

    open fun reset() {
        enabled = false
    }

    /**
     * Byte, short and int are widened to Long and all go through the same writeLong path.
     */
    open fun writeByte(value: Byte) {
        (target as Wb.o_2).writeLong(value.toLong())
    }

    open fun writeChar(value: Char) {
        (target as Wb.o_2).a(value)
    }

    open fun writeInt(value: Int) {
        (target as Wb.o_2).writeLong(value.toLong())
    }

    open fun writeLong(value: Long) {
        (target as Wb.o_2).writeLong(value)
    }

    open fun writeUtf(v: String) {
        (target as Wb.o_2).j(v)
    }

    open fun writeShort(s: Short) {
        (target as Wb.o_2).writeLong(s.toLong())
    }

    open fun writeString(s: String) {
        (target as Wb.o_2).c(s)
    }

    open fun release() {}

    open fun close() {}

    @Synchronized
    override fun q() {
        if (enabled) {
            (target as Cb.b_2).q()
        }
    }

    @Synchronized
    override fun y() {
        if (enabled) {
            (target as Cb.b_2).y()
        }
    }
}
