/*
 * Builds the teacher's gallery screen from a toolbar, an add-actions popup and a two-column grid
 * of galleries. The grid reads galleries and nextPageState from a Hilt-provided GalleryViewModel
 * and hands its trailing callback's argument to requestTeacherGalleries. Item taps and popup
 * choices leave through the caller's lambdas, so navigation happens outside this file.
 */
package com.soldenor.modules.gallery.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import colors.AppColors
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.VerticalGridListScreen
import com.soldenor.core.presentation.view.ui.viewWithCustomPopup
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithContent
import com.soldenor.modules.gallery.base.presentation.view.ui.GalleryItem
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import locale.AppLocale

/**
 * Item height uses integer math in dp: on a 360dp-wide screen it is 65 * 360 / 100 = 234dp, and on
 * 411dp it is 26715 / 100 = 267dp, truncated.
 */
@Composable
fun TeacherGalleriesScreen(
    onGallerySelected: (GalleryUIModel) -> Unit,
    onAddGallery: () -> Unit,
    onAddChildImages: () -> Unit
) {
    // hiltViewModel resolves the instance from the current ViewModelStoreOwner, so recompositions
    // reuse the same view model and its lists.
    val viewModel = hiltViewModel<GalleryViewModel>()
    // Item height: 65% of the screen width
    val galleryItemMinWidth = 65 * LocalConfiguration.current.screenWidthDp / 100

    Column {
        // Only the top inset from the Scaffold's padding is applied to the grid, and a fixed 5dp
        // horizontal margin replaces its side padding.
        Scaffold(topBar = {
            SoldeNorToolBarWithContent(
                modifier = Modifier.background(AppColors.toolbarBackground),
                title = LocalStringResources.current.galleries
            ) {
                // The add popup sits in the toolbar's trailing content slot.
                ImagesTypePopup(onAddGallery, onAddChildImages)
            }
        }, containerColor = AppColors.background) { paddingValues ->

            VerticalGridListScreen(
                Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .padding(horizontal = 5.dp),
                viewModel.galleries,
                viewModel.nextPageState,
                { galleryUI ->
                    GalleryItem(
                        Modifier
                            .fillMaxWidth()
                            .height(galleryItemMinWidth.dp)
                            .background(AppColors.background, RoundedCornerShape(10.dp))
                            .clickable { onGallerySelected(galleryUI) },
                        galleryUI
                    )
                },
                columns = 2
            ) {
                // The grid's callback value is forwarded unchanged, so the grid decides when and
                // with what argument galleries are requested.
                viewModel.requestTeacherGalleries(it)
            }
        }
    }
}

/**
 * Shows two text entries separated by a divider inside a custom popup.
 */
@Composable
fun ImagesTypePopup(
    onAddGallery: () -> Unit,
    onAddChildImages: () -> Unit
) {
    // Horizontal popup offset depends on the app language
    val direction = if (AppLocale.languageCode == "ar") {100} else {-100}
    // The x offset is +100 for Arabic and -100 for other languages, while y stays 70.
    viewWithCustomPopup(
        content = {
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tapping the text runs the add-gallery callback directly.
                MessageText(Modifier.clickable {
                    onAddGallery()
                }, LocalStringResources.current.addGallery, color = AppColors.textColor)

                // Vertical padding gives 5dp of space above and below the divider.
                Divider(Modifier.padding(vertical = 5.dp))

                // Tapping this entry runs the add-child-images callback.
                MessageText(Modifier.clickable {
                    onAddChildImages()
                }, LocalStringResources.current.addChildImages, color = AppColors.textColor)
            }
        },
        popupOffset = IntOffset(direction, 70)
    )
}
