package com.soldenor.modules.cart.presentation.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import cart.uimodel.CheckoutCartUIModel
import com.soldenor.core.presentation.BaseUIModel
import theme.LocalizedStrings

/**
 * The floating cart button's icon (written from its caller, the homes' cart section): a cart with
 * a dot once the user's cart holds something (it has an id and a total above zero).
 */
@Composable
fun CartBadgeIcon(cart: BaseUIModel<CheckoutCartUIModel>) {
    val hasItems = cart.data.cartID.isNotEmpty() && cart.data.total > 0.0
    BadgedBox(badge = { if (hasItems) Badge() }) {
        // Named for screen readers (and tests) by the cart's title.
        Icon(Icons.Filled.ShoppingCart, contentDescription = LocalizedStrings.strings.cart)
    }
}
