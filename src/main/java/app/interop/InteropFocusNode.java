/*
 * h sets b to true only when the node is attached and its interop view has anything focusable.
 */
package app.interop;

import i0.n_2;

import n0.f_2;
import n0.h_2;

public final class InteropFocusNode extends n_2 implements h_2 {
    @Override
    public final void h(f_2 focusProperties) {
        focusProperties.b(getNode().isAttached() && InteropViewUtils.getInteropView(this).hasFocusable());
    }
}
