/*
 * Works as a two-argument function whose mode picks the action. Modes 0 and 1 cast the first
 * argument to a Composer and compose a lambda that hands callback to DeepLinkHandlingNew or
 * CheckGalleryAndCameraPermissions. Any other mode casts the arguments to a banner and a Screen
 * and passes the Screen to callback.
 */
package app.banner.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.navigation2.Screen
import com.soldenor.core.permissions.CheckGalleryAndCameraPermissions
import com.soldenor.modules.banners.presentation.uimodel.BannerUIModel
import com.soldenor.modules.home.DeepLinkHandlingNew

class BannerActionHandler(
    val mode: Int,
    val callback: (Any?) -> Unit
) : (Any?, Any?) -> Unit {

    // The middle argument is ignored.
    constructor(callback: (Any?) -> Unit, ignored: Int, mode: Int) : this(mode, callback)

    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0 -> {
                // Modes 0 and 1 never read the second argument, and a first argument that is not a
                // Composer throws ClassCastException here.
                val composer = first as Composer
                composableLambdaInstance(-1, true) @androidx.compose.runtime.Composable {
                    DeepLinkHandlingNew(callback)
                }.invoke(composer, 1)
            }
            1 -> {
                val composer = first as Composer
                composableLambdaInstance(-1, true) @androidx.compose.runtime.Composable {
                    CheckGalleryAndCameraPermissions(callback)
                }.invoke(composer, 1)
            }
            else -> {
                // Opens the screen the banner points to
                val banner = first as BannerUIModel
                val screen = second as Screen
                callback(screen)
            }
        }
    }
}
