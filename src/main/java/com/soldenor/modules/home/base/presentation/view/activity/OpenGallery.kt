/*
 * Takes a GalleryUIModel and calls router.c with it inside AppScreensNavigation.Gallery, wrapped
 * in HomeScreens.Navigation; the model is passed on as given, without any conversion.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.c
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

internal class OpenGallery(private val router: b_2<HomeScreens>) : (GalleryUIModel) -> Unit {
    override fun invoke(gallery: GalleryUIModel) = router.c(
        HomeScreens.Navigation(AppScreensNavigation.Gallery(gallery))
    )
}
