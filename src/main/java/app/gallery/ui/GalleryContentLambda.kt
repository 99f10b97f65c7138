/*
 * Composable body for the gallery screen. It takes the scaffold padding and shows
 * BaseImagesScreen, fed from the GalleryViewModel's images, flags and image flow. While
 * isLoadingState is true, a snackbar sits over the bottom of the screen. Each callback given to
 * the screen is built inside remember, so recomposition reuses the same instance until one of its
 * keys changes. onItemSelected and onDismiss go straight through, the latter as the dropdown
 * handler.
 */
package app.gallery.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.handlers.StateBoundAction
import theme.LocalizedStrings
import app.shared.BoundAction
import app.ui.lambdas.BoundCallback
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.gallery.base.presentation.view.ui.BaseImagesScreen
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel

class GalleryContentLambda(
    private val viewModel: GalleryViewModel,
    private val isEnabled: Boolean,
    private val onItemSelected: (ImageUIModel) -> kotlin.Unit,
    private val uiModel: GalleryUIModel,
    private val onDismiss: (Any?) -> kotlin.Unit,
    private val isLoadingState: MutableState<Boolean>,
    private val pendingState: MutableState<*>,
) : @Composable (PaddingValues) -> kotlin.Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The screen content is wrapped in a padded Box; the loading overlay is
        // rendered as a sibling on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Keyed on both viewModel and uiModel, so a new uiModel gives a new callback.
                val onToggleSelection = remember(viewModel, uiModel) { BoundCallback(12, viewModel, uiModel) }
                // Index 0 makes each image click toggle that image's selection in the view model.
                val onImageClick = remember(viewModel) { GalleryImageClickHandler(viewModel, 0) }
                // isLoadingState is not a remember key, so if a different MutableState is passed
                // in later, this action keeps the one it first captured.
                val onCameraImageSelected = remember(viewModel) { BoundAction(18, viewModel, isLoadingState) }
                // pendingState is not a key either; only a change of viewModel or uiModel rebuilds
                // this action.
                val onMapSelected = remember(viewModel, uiModel) {
                    StateBoundAction(viewModel, uiModel, pendingState, 8)
                }
                // This handler and the one below differ only by the index they are given.
                val onVideoSelected = remember(viewModel) { GalleryActionHandler(viewModel, 0) }
                val onCancel = remember(viewModel) { GalleryActionHandler(viewModel, 1) }

                BaseImagesScreen(
                    viewModel.images,
                    viewModel.shouldClear,
                    viewModel.isLoading,
                    viewModel.imagesFlow,
                    true,
                    isEnabled,
                    onItemSelected,
                    onToggleSelection,
                    onImageClick,
                    onCameraImageSelected = onCameraImageSelected,
                    onMapSelected = onMapSelected,
                    onVideoSelected = onVideoSelected,
                    onCancel = onCancel,
                    onDropDownGallerySelected = onDismiss,
                )
            }

            // Reading .value here subscribes this scope, so a change to isLoadingState recomposes
            // it and shows or hides the snackbar.
            if (isLoadingState.value) {
                // Stretched full width and pinned to the bottom centre of the Box, drawn over the
                // image grid.
                ShowSnackbar(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    LocalizedStrings.snackbarMessage,
                )
            }
        }
    }
}
