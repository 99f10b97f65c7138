/*
 * Static helpers that link a node to its Android interop view. They look the view up from a node,
 * lay it out where the node's coordinator maps the origin, shift the focused target's bounds
 * between two views' screen positions, and test whether one view's parent is an ancestor of
 * another.
 */
package app.interop;

import G0.h_2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.focus.f_2;

import i0.n_2;

import n0.e_2;

public abstract class InteropViewUtils {
    public static final NoOpFocusHandler noOpHandler = new NoOpFocusHandler();

    public static final boolean haveCommonParent(View view, View view2) {
        ViewParent parent = view2.getParent();
        while (parent != null) {
            // Returns true once any ancestor of view2 is view's direct parent. A view with no
            // parent yields false, because only non-null parents are compared.
            if (parent == view.getParent()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public static final Rect getFocusRect(androidx.compose.ui.focus.c_2 focusOwner, View view, View view2) {
        o0.c_2 focusBounds;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] location2 = new int[2];
        view2.getLocationOnScreen(location2);
        f_2 focusTarget = e_2.b(((androidx.compose.ui.focus.d_2) focusOwner).f);
        if (focusTarget != null) {
            focusBounds = e_2.c(focusTarget);
        } else {
            focusBounds = null;
        }
        if (focusBounds == null) {
            return null;
        }
        // Bounds are truncated to int and shifted by view's screen position minus view2's, so a
        // top of 10 with view at y 200 and view2 at y 50 becomes 160.
        return new Rect((int) focusBounds.a_3 + location[0] - location2[0], (int) focusBounds.b + location[1] - location2[1],
                (int) focusBounds.c + location[0] - location2[0], (int) focusBounds.d + location[1] - location2[1]);
    }

    public static final View getInteropView(n_2 node) {
        androidx.compose.ui.viewinterop.b_2 holder = h_2.t(node.getNode()).x;
        View interopView = holder != null ? holder.getInteropView() : null;
        if (interopView != null) {
            return interopView;
        }
        throw new IllegalStateException("Could not fetch interop view");
    }

    public static final void layoutInteropView(View view, androidx.compose.ui.node.h_2 layoutNode) {
        long position = ((androidx.compose.ui.node.e_2) layoutNode.O.c).f0(0L);
        int x = Math.round(Float.intBitsToFloat((int) (position >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) (position & 4294967295L)));
        // The view must already be measured, since its measured width and height set the size; x
        // and y are rounded from the packed float origin.
        view.layout(x, y, view.getMeasuredWidth() + x, view.getMeasuredHeight() + y);
    }
}
