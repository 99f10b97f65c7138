package icons

import org.jetbrains.compose.resources.DrawableResource
import resources.Res
import resources.productIcon

/** The icon of an order's summary header: the product icon the cart's lines show (the app's drawables hold no other for an order). */
fun orderIcon(): DrawableResource = Res.drawable.productIcon
