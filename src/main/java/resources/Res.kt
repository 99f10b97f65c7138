/*
 * Hand-builds Compose Multiplatform drawable and font resources for a fixed set of names and
 * exposes each one as an extension property on Res.drawable or Res.font. Two private builders turn
 * a name into a resource with an id prefixed by its kind and a single class-path file. Private
 * holder objects call these builders lazily, so each resource is made once, and the public getters
 * only forward to the holders. The opt-in is needed because ResourceItem and these constructors
 * belong to the library's internal resource API.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/*
 * The app's Compose resources, in the shape Compose Multiplatform's resource generator gives them:
 * `Res.drawable.<name>` (a DrawableResource) and `Res.font.<name>` (a FontResource), each read from
 * the class path under composeResources/soldenor.resources/ (src/main/resources; the drawables are
 * solid-colour PNG placeholders). The index-named generator tables (app.resources.drawables.*)
 * stay out; screens that read a drawable by name read it here.
 * To add one: a line in Drawables and one accessor below, and its PNG, a solid-colour placeholder
 * under src/main/resources/composeResources/soldenor.resources/drawable/.
 */
object Res {
    /**
     * An empty object used only as the receiver of the drawable getters below, so call sites read
     * Res.drawable.name as they would with the generated class.
     */
    object drawable
    /**
     * The receiver of the font getters, used in the same way.
     */
    object font
}

/**
 * Both builders prepend this prefix, so changing it moves every drawable and font path at once.
 */
private const val ROOT = "composeResources/soldenor.resources"

/**
 * For example, drawableResource("logo") gives the id "drawable:logo" and the single path
 * composeResources/soldenor.resources/drawable/logo.png. The empty qualifier set means that one
 * file serves every locale, theme and density.
 */
private fun drawableResource(name: String): DrawableResource =
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "$ROOT/drawable/$name.png", -1, -1)))

/**
 * Same shape as drawableResource, with a "font:" id and a .ttf file under font/, so
 * fontResource("bold") reads composeResources/soldenor.resources/font/bold.ttf.
 */
private fun fontResource(name: String): FontResource =
    FontResource("font:$name", setOf(ResourceItem(emptySet(), "$ROOT/font/$name.ttf", -1, -1)))

/** One instance per resource, made on first use. */
private object Drawables {
    // The string must match the PNG's file name exactly, case included, because it forms both the
    // id and the path. Nothing checks the file here, so a wrong name shows up only when the image
    // is loaded. The lazy delegate is synchronized by default, so each resource is built once even
    // when several threads read it.
    val activeBadge by lazy { drawableResource("activeBadge") }
    val addIcon by lazy { drawableResource("addIcon") }
    val addressIcon by lazy { drawableResource("addressIcon") }
    val angry by lazy { drawableResource("angry") }
    val arrowForward by lazy { drawableResource("arrowForward") }
    val back by lazy { drawableResource("back") }
    val backIcon by lazy { drawableResource("backIcon") }
    val badgeIcon by lazy { drawableResource("badgeIcon") }
    val buttonIcon by lazy { drawableResource("buttonIcon") }
    val cardIcon by lazy { drawableResource("cardIcon") }
    val chat by lazy { drawableResource("chat") }
    val downloadIcon by lazy { drawableResource("downloadIcon") }
    val eighthInfoIcon by lazy { drawableResource("eighthInfoIcon") }
    val emptyAssessmentsIcon by lazy { drawableResource("emptyAssessmentsIcon") }
    val emptyCartIcon by lazy { drawableResource("emptyCartIcon") }
    val emptyOrdersIcon by lazy { drawableResource("emptyOrdersIcon") }
    // Read through ImageResources.error, which wraps Res.drawable.errorImage in its own lazy, so
    // the image a screen shows for errors comes from here.
    val errorImage by lazy { drawableResource("errorImage") }
    val fifthInfoIcon by lazy { drawableResource("fifthInfoIcon") }
    val fileIcon by lazy { drawableResource("fileIcon") }
    val finishIcon by lazy { drawableResource("finishIcon") }
    val firstActionIcon by lazy { drawableResource("firstActionIcon") }
    val firstInfoIcon by lazy { drawableResource("firstInfoIcon") }
    val fourthInfoIcon by lazy { drawableResource("fourthInfoIcon") }
    val galleryIcon by lazy { drawableResource("galleryIcon") }
    // Names like this one keep the same spelling in the property, the id and the file name;
    // renaming one means renaming the file as well.
    val hk_star_16 by lazy { drawableResource("hk_star_16") }
    val hk_star_border_24 by lazy { drawableResource("hk_star_border_24") }
    val homeIcon by lazy { drawableResource("homeIcon") }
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
    // Read in the same way through ImageResources.loading for the loading state.
    val loading by lazy { drawableResource("loading") }
    val logo by lazy { drawableResource("logo") }
    val love by lazy { drawableResource("love") }
    val menuIcon by lazy { drawableResource("menuIcon") }
    val micIcon by lazy { drawableResource("micIcon") }
    val moreTagsIcon by lazy { drawableResource("moreTagsIcon") }
    val ninthInfoIcon by lazy { drawableResource("ninthInfoIcon") }
    val okay by lazy { drawableResource("okay") }
    val postsIcon by lazy { drawableResource("postsIcon") }
    val productIcon by lazy { drawableResource("productIcon") }
    val recordIcon by lazy { drawableResource("recordIcon") }
    val removeIcon by lazy { drawableResource("removeIcon") }
    val reportsIcon by lazy { drawableResource("reportsIcon") }
    val secondActionIcon by lazy { drawableResource("secondActionIcon") }
    val secondInfoIcon by lazy { drawableResource("secondInfoIcon") }
    val secondaryBadgeIcon by lazy { drawableResource("secondaryBadgeIcon") }
    val selectVideoIcon by lazy { drawableResource("selectVideoIcon") }
    val sendIcon by lazy { drawableResource("sendIcon") }
    val seventhInfoIcon by lazy { drawableResource("seventhInfoIcon") }
    val sixthInfoIcon by lazy { drawableResource("sixthInfoIcon") }
    val splashLogo by lazy { drawableResource("splashLogo") }
    val statusIcon by lazy { drawableResource("statusIcon") }
    // Entries are kept in alphabetical order, the same order as the getters below, which makes a
    // missing getter easy to spot.
    val thirdInfoIcon by lazy { drawableResource("thirdInfoIcon") }
}

/**
 * Holds fonts the same way Drawables holds images.
 */
private object Fonts {
    /**
     * Being lazy, the font is built only when a screen first reads Res.font.bold.
     */
    val bold by lazy { fontResource("bold") }
}

/**
 * Each getter does no work of its own: reading Res.drawable.activeBadge twice returns the same
 * instance that Drawables built on the first read.
 */
val Res.drawable.activeBadge: DrawableResource get() = Drawables.activeBadge
val Res.drawable.addIcon: DrawableResource get() = Drawables.addIcon
val Res.drawable.addressIcon: DrawableResource get() = Drawables.addressIcon
val Res.drawable.angry: DrawableResource get() = Drawables.angry
val Res.drawable.arrowForward: DrawableResource get() = Drawables.arrowForward
val Res.drawable.back: DrawableResource get() = Drawables.back
val Res.drawable.backIcon: DrawableResource get() = Drawables.backIcon
val Res.drawable.badgeIcon: DrawableResource get() = Drawables.badgeIcon
val Res.drawable.buttonIcon: DrawableResource get() = Drawables.buttonIcon
val Res.drawable.cardIcon: DrawableResource get() = Drawables.cardIcon
val Res.drawable.chat: DrawableResource get() = Drawables.chat
val Res.drawable.downloadIcon: DrawableResource get() = Drawables.downloadIcon
val Res.drawable.eighthInfoIcon: DrawableResource get() = Drawables.eighthInfoIcon
val Res.drawable.emptyAssessmentsIcon: DrawableResource get() = Drawables.emptyAssessmentsIcon
val Res.drawable.emptyCartIcon: DrawableResource get() = Drawables.emptyCartIcon
val Res.drawable.emptyOrdersIcon: DrawableResource get() = Drawables.emptyOrdersIcon
val Res.drawable.errorImage: DrawableResource get() = Drawables.errorImage
val Res.drawable.fifthInfoIcon: DrawableResource get() = Drawables.fifthInfoIcon
val Res.drawable.fileIcon: DrawableResource get() = Drawables.fileIcon
val Res.drawable.finishIcon: DrawableResource get() = Drawables.finishIcon
val Res.drawable.firstActionIcon: DrawableResource get() = Drawables.firstActionIcon
val Res.drawable.firstInfoIcon: DrawableResource get() = Drawables.firstInfoIcon
val Res.drawable.fourthInfoIcon: DrawableResource get() = Drawables.fourthInfoIcon
val Res.drawable.galleryIcon: DrawableResource get() = Drawables.galleryIcon
/**
 * Nothing but convention keeps these names matched: call sites use the getter's name, the holder's
 * string is what finds the file, and the two are kept identical by hand.
 */
val Res.drawable.hk_star_16: DrawableResource get() = Drawables.hk_star_16
val Res.drawable.hk_star_border_24: DrawableResource get() = Drawables.hk_star_border_24
val Res.drawable.homeIcon: DrawableResource get() = Drawables.homeIcon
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
val Res.drawable.logo: DrawableResource get() = Drawables.logo
val Res.drawable.love: DrawableResource get() = Drawables.love
val Res.drawable.menuIcon: DrawableResource get() = Drawables.menuIcon
val Res.drawable.micIcon: DrawableResource get() = Drawables.micIcon
val Res.drawable.moreTagsIcon: DrawableResource get() = Drawables.moreTagsIcon
val Res.drawable.ninthInfoIcon: DrawableResource get() = Drawables.ninthInfoIcon
val Res.drawable.okay: DrawableResource get() = Drawables.okay
val Res.drawable.postsIcon: DrawableResource get() = Drawables.postsIcon
val Res.drawable.productIcon: DrawableResource get() = Drawables.productIcon
val Res.drawable.recordIcon: DrawableResource get() = Drawables.recordIcon
val Res.drawable.removeIcon: DrawableResource get() = Drawables.removeIcon
val Res.drawable.reportsIcon: DrawableResource get() = Drawables.reportsIcon
val Res.drawable.secondActionIcon: DrawableResource get() = Drawables.secondActionIcon
val Res.drawable.secondInfoIcon: DrawableResource get() = Drawables.secondInfoIcon
val Res.drawable.secondaryBadgeIcon: DrawableResource get() = Drawables.secondaryBadgeIcon
val Res.drawable.selectVideoIcon: DrawableResource get() = Drawables.selectVideoIcon
val Res.drawable.sendIcon: DrawableResource get() = Drawables.sendIcon
val Res.drawable.seventhInfoIcon: DrawableResource get() = Drawables.seventhInfoIcon
val Res.drawable.sixthInfoIcon: DrawableResource get() = Drawables.sixthInfoIcon
val Res.drawable.splashLogo: DrawableResource get() = Drawables.splashLogo
val Res.drawable.statusIcon: DrawableResource get() = Drawables.statusIcon
/**
 * Drawables is private, so an entry there cannot be reached from other files until it has a getter
 * in this list.
 */
val Res.drawable.thirdInfoIcon: DrawableResource get() = Drawables.thirdInfoIcon

/**
 * The only font getter. Adding a font needs an entry in Fonts, a line here and its .ttf file under
 * font/.
 */
val Res.font.bold: FontResource get() = Fonts.bold
