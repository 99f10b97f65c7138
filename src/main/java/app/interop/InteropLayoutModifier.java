/*
 * Adjusts a value passed to c, and a pair of bounds (k and l) passed to d, by how far an interop
 * view sits inside its host. When kind is 0, group is a viewinterop.b_2: c defers to its n, and d
 * measures the gaps between the node's layout coordinator and the root. Any other kind treats
 * group as an e1.c_2 and measures the gaps between its first child and its own edges. Every path
 * returns the input unchanged when all four gaps are zero.
 */
package app.interop;

import Qc.h_2;

import Wb.g_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.e_2;

import s1.o0_2;

public final class InteropLayoutModifier extends g_2 {
    /**
     * 0 picks the viewinterop.b_2 branch and every other value the e1.c_2 branch; group must be of
     * that type or the cast throws ClassCastException.
     */
    public final int kind;
    public final ViewGroup group;

    public InteropLayoutModifier(ViewGroup group, int i) {
        super(1);
        this.kind = i;
        this.group = group;
    }

    @Override
    public final o0_2 c(o0_2 insets) {
        switch (this.kind) {
            case 0:
                return ((androidx.compose.ui.viewinterop.b_2) this.group).n(insets);
            default: {
                e1.c_2 holder = (e1.c_2) this.group;
                if (holder.u) {
                    return insets;
                }
                View childAt = holder.getChildAt(0);
                // Each gap is clamped at zero. For example, a child at left 10, top 5, right 90,
                // bottom 95 in a 100 by 100 holder gives 10, 5, 10, 5, and a child past an edge
                // gives 0 there.
                int left = Math.max(0, childAt.getLeft());
                int top = Math.max(0, childAt.getTop());
                int right = Math.max(0, holder.getWidth() - childAt.getRight());
                int bottom = Math.max(0, holder.getHeight() - childAt.getBottom());
                if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                    return insets;
                }
                return insets.a.n(left, top, right, bottom);
            }
        }
    }

    @Override
    public final f6.d_2 d(f6.d_2 animationBounds) {
        switch (this.kind) {
            case 0: {
                e_2 coordinator = (e_2) ((androidx.compose.ui.viewinterop.b_2) this.group).H.O.c;
                if (!coordinator.V()) {
                    return animationBounds;
                }
                // The mapped origin is read as packed ints, with x in the high 32 bits and y in
                // the low 32 bits.
                long position = h_2.f0(coordinator.f0(0L));
                int left = (int) (position >> 32);
                if (left < 0) {
                    left = 0;
                }
                int top = (int) (position & 0xffffffffL);
                if (top < 0) {
                    top = 0;
                }
                long rootSize = a.a_2.B(coordinator).d0();
                long size = coordinator.l;
                // The node's int width and height are widened to floats and packed, so mapping
                // them gives the bottom-right corner. Right and bottom are the root size minus
                // that corner: a root of 1080 by 1920 with the corner at 1080, 1600 gives 0 and
                // 320.
                long bottomRight = h_2.f0(coordinator.f0((long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                        | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL));
                int right = (int) (rootSize >> 32) - (int) (bottomRight >> 32);
                if (right < 0) {
                    right = 0;
                }
                int bottom = (int) (rootSize & 0xffffffffL) - (int) (bottomRight & 0xffffffffL);
                if (bottom < 0) {
                    bottom = 0;
                }
                return (left == 0 && top == 0 && right == 0 && bottom == 0) ? animationBounds
                        : new f6.d_2(20,
                                androidx.compose.ui.viewinterop.b_2.m((l1.b_2) animationBounds.k, left, top, right, bottom),
                                androidx.compose.ui.viewinterop.b_2.m((l1.b_2) animationBounds.l, left, top, right, bottom));
            }
            default: {
                e1.c_2 holder = (e1.c_2) this.group;
                if (holder.u) {
                    return animationBounds;
                }
                View childAt = holder.getChildAt(0);
                int left = Math.max(0, childAt.getLeft());
                int top = Math.max(0, childAt.getTop());
                int right = Math.max(0, holder.getWidth() - childAt.getRight());
                int bottom = Math.max(0, holder.getHeight() - childAt.getBottom());
                if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                    return animationBounds;
                }
                // The gaps are packed once and applied to both k and l through o0_2.a.
                l1.b_2 offsets = l1.b_2.b(left, top, right, bottom);
                int offsetLeft = offsets.a;
                int offsetTop = offsets.b;
                int offsetRight = offsets.c;
                int offsetBottom = offsets.d;
                return new f6.d_2(20,
                        o0_2.a((l1.b_2) animationBounds.k, offsetLeft, offsetTop, offsetRight, offsetBottom),
                        o0_2.a((l1.b_2) animationBounds.l, offsetLeft, offsetTop, offsetRight, offsetBottom));
            }
        }
    }
}
