/*
 * Shows the gallery of the community loaded in the view model through the shared image grid
 * screen. The gallery list is read from the view model, wrapped once in list state and handed to
 * BaseImagesScreen with both loading flags off; only image taps and phone-gallery opening reach
 * the caller, and the other callbacks do nothing.
 */
package com.soldenor.modules.community.presentation.view.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.BaseImagesScreen
import app.images.preview.ImagePreviewParam

import extensions.toMutableState

@Composable
fun NurseryImagesScreen(mCommunityViewModel: CommunityViewModel,
                        onImagesView: (imagePreview: ImagePreviewParam) -> Unit,
                        openPhoneGallery: () -> Unit){


    // This needs schoolRes to already hold a CommunityDetailsUI, because any other value makes the
    // cast throw.
    val gallery=(mCommunityViewModel.schoolRes.data as CommunityDetailsUI).gallery

    // An empty gallery is shown as an error state
    val galleryData=remember{
        MutableListState(gallery).apply {
            if(gallery.isEmpty()){
                showError(CustomException.getCustomAnyException(), false)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize().padding(bottom = 60.dp)){

        // Pagination and the action menu stay visible, but their edit, delete and external-gallery
        // actions are empty lambdas.
        BaseImagesScreen(galleryModel = galleryData,
            isLoading = MutableState(false),
            isLoadingPage = MutableState(false),
            showEmpty = false.toMutableState(),
            hidePagination = false,
            hideActionMenu = false,
            onImageClicked = onImagesView,
            onMongoImageEditClicked = {},
            onGooglePhotosEditClicked = {},
            onDeleteImageClicked = {},
            openMongoGallery = {},
            openGooglePhotos = {},
            openPhoneGallery=openPhoneGallery
        )
    }

}
