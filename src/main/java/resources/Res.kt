@file:OptIn(InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/*
 * The app's Compose resources, in the shape Compose Multiplatform's resource generator gives them:
 * `Res.drawable.<name>` (a DrawableResource) and `Res.font.<name>` (a FontResource), each read from
 * the class path under composeResources/soldenor.resources/ (src/main/resources).
 */
object Res {
    object drawable
    object font
}

private const val ROOT = "composeResources/soldenor.resources"

private fun drawableResource(name: String): DrawableResource =
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "$ROOT/drawable/$name.png", -1, -1)))

private fun fontResource(name: String): FontResource =
    FontResource("font:$name", setOf(ResourceItem(emptySet(), "$ROOT/font/$name.ttf", -1, -1)))

/** One instance per resource, made on first use. */
private object Drawables {
    val addIcon by lazy { drawableResource("addIcon") }
    val emptyCartIcon by lazy { drawableResource("emptyCartIcon") }
    val hk_star_16 by lazy { drawableResource("hk_star_16") }
    val hk_star_border_24 by lazy { drawableResource("hk_star_border_24") }
    val ic_active_check by lazy { drawableResource("ic_active_check") }
    val ic_add_photo by lazy { drawableResource("ic_add_photo") }
    val ic_arrow_down by lazy { drawableResource("ic_arrow_down") }
    val ic_attach by lazy { drawableResource("ic_attach") }
    val ic_calendar by lazy { drawableResource("ic_calendar") }
    val ic_cancel by lazy { drawableResource("ic_cancel") }
    val ic_close by lazy { drawableResource("ic_close") }
    val ic_location by lazy { drawableResource("ic_location") }
    val ic_next by lazy { drawableResource("ic_next") }
    val ic_play by lazy { drawableResource("ic_play") }
    val ic_previous by lazy { drawableResource("ic_previous") }
    val ic_retry by lazy { drawableResource("ic_retry") }
    val ic_search by lazy { drawableResource("ic_search") }
    val ic_send by lazy { drawableResource("ic_send") }
    val ic_stop by lazy { drawableResource("ic_stop") }
    val ic_upload_failed by lazy { drawableResource("ic_upload_failed") }
    val ic_volume_off by lazy { drawableResource("ic_volume_off") }
    val ic_volume_on by lazy { drawableResource("ic_volume_on") }
    val loading by lazy { drawableResource("loading") }
    val productIcon by lazy { drawableResource("productIcon") }
}

private object Fonts {
    val bold by lazy { fontResource("bold") }
}

val Res.drawable.addIcon: DrawableResource get() = Drawables.addIcon
val Res.drawable.emptyCartIcon: DrawableResource get() = Drawables.emptyCartIcon
val Res.drawable.hk_star_16: DrawableResource get() = Drawables.hk_star_16
val Res.drawable.hk_star_border_24: DrawableResource get() = Drawables.hk_star_border_24
val Res.drawable.ic_active_check: DrawableResource get() = Drawables.ic_active_check
val Res.drawable.ic_add_photo: DrawableResource get() = Drawables.ic_add_photo
val Res.drawable.ic_arrow_down: DrawableResource get() = Drawables.ic_arrow_down
val Res.drawable.ic_attach: DrawableResource get() = Drawables.ic_attach
val Res.drawable.ic_calendar: DrawableResource get() = Drawables.ic_calendar
val Res.drawable.ic_cancel: DrawableResource get() = Drawables.ic_cancel
val Res.drawable.ic_close: DrawableResource get() = Drawables.ic_close
val Res.drawable.ic_location: DrawableResource get() = Drawables.ic_location
val Res.drawable.ic_next: DrawableResource get() = Drawables.ic_next
val Res.drawable.ic_play: DrawableResource get() = Drawables.ic_play
val Res.drawable.ic_previous: DrawableResource get() = Drawables.ic_previous
val Res.drawable.ic_retry: DrawableResource get() = Drawables.ic_retry
val Res.drawable.ic_search: DrawableResource get() = Drawables.ic_search
val Res.drawable.ic_send: DrawableResource get() = Drawables.ic_send
val Res.drawable.ic_stop: DrawableResource get() = Drawables.ic_stop
val Res.drawable.ic_upload_failed: DrawableResource get() = Drawables.ic_upload_failed
val Res.drawable.ic_volume_off: DrawableResource get() = Drawables.ic_volume_off
val Res.drawable.ic_volume_on: DrawableResource get() = Drawables.ic_volume_on
val Res.drawable.loading: DrawableResource get() = Drawables.loading
val Res.drawable.productIcon: DrawableResource get() = Drawables.productIcon

val Res.font.bold: FontResource get() = Fonts.bold
