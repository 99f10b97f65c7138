/*
 * Error callback for the cart's getCart flow. It casts its argument to CustomException and, only
 * for the NETWORK kind, passes a getCart block bound to the view model to B_2.o. Every other kind
 * is ignored.
 */
package com.soldenor.modules.cart.presentation;

import Ta.q_2;

import androidx.lifecycle.v_2;

import com.soldenor.core.data.model.CustomException;

import ub.B_2;

public final class CartNetworkErrorHandler implements ib.c_2 {
    public final /* synthetic */ CartViewModel $cartViewModel;

    @Override
    public final Object invoke(Object error) {
        // An argument that is not a CustomException makes this cast throw ClassCastException, and
        // a null argument fails at getKind.
        var exception = (CustomException) error;
        if (exception.getKind() == CustomException.Kind.NETWORK) {
            CartViewModel viewModel = this.$cartViewModel;
            B_2.o(v_2.h(viewModel), null, null, new CartViewModel$getCart$1$3$1(viewModel, null), 3);
        }

        return q_2.a;
    }

    public CartNetworkErrorHandler(CartViewModel cartViewModel) {
        this.$cartViewModel = cartViewModel;
    }
}
