/*
 * Shows a parent's class galleries as a paged vertical list of cards, one list per selected class.
 * The gallery and class view models are resolved from Koin, and gallery notifications are marked
 * read when the screen composes. ClassesWithViewCompose hosts the class selection: each class
 * change requests the first gallery page for that class, and the list's paging callback requests
 * later pages for whichever class is currently selected. Cards show each section's items, and
 * tapping one hands its model to the caller.
 */
package com.soldenor.modules.gallery.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.view.ui.ClassesWithViewCompose
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.GalleryItem
import com.soldenor.modules.gallery.data.model.GalleryType
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel

import org.koin.compose.koinInject
import theme.AppColors

/**
 * The caller supplies the notification counter, the user type that decides which classes are
 * offered, and the handler for a tapped gallery.
 */
@Composable
fun ParentGalleriesScreen(
    mNotificationsCount: CMCountViewModel,
    classesType: UserType,
    onGallerySelected: (selectedGallery: GalleryUIModel) -> Unit,
) {
    // The classesViewModel below is the same instance given to ClassesWithViewCompose, so the
    // selection it makes is what selectedClass observes.
    val galleryViewModel: GalleryViewModel = koinInject()
    val classesViewModel: ClassesViewModel = koinInject()
    // This call sits directly in the composable body, so it runs again on every recomposition, not
    // only on first display.
    mNotificationsCount.markScreenMessagesRead(NotificationType.GALLERY.value)
    // Collecting as state recomposes the screen when the selection changes, and onPageCalled reads
    // the latest selected class.
    val selectedClass by classesViewModel.selectedClassFlow.collectAsState()
    // Gallery cards are sized relative to the screen width (65%).
    val cardHeight = LocalConfiguration.current.screenWidthDp * 65 / 100
    // Integer math truncates, so a 411dp-wide screen gives 411 * 65 / 100 = 267dp.
    Column {
        // A class change always asks for the first page with the class gallery type, the new class
        // id and no lastNurseryId. This restarts paging for that class rather than continuing the
        // previous one.
        ClassesWithViewCompose(
            modifier = Modifier.fillMaxSize(),
            classesType = classesType,
            mClassesViewModel = classesViewModel,
            getDataAfterClassChange = { classUI: ClassUI ->
                galleryViewModel.requestGalleries(
                    isFirstPage = true,
                    galleryType = GalleryType.CLASS.type,
                    galleryId = classUI.id, lastNurseryId = null,
                )
            },
            content = {
                VerticalListScreen(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 5.dp),
                    state = galleryViewModel.galleries,
                    hasNext = galleryViewModel.galleryRepository.galleryHasNext,
                    itemContent = { section -> section.items.forEach { galleryUI ->
                        GalleryItem(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(cardHeight.dp)
                                    .background(AppColors.white, RoundedCornerShape(10.dp))
                                    .clickable {
                                        // The whole GalleryUIModel of the tapped card is passed
                                        // on, so the caller receives that item's data directly.
                                        onGallerySelected(galleryUI)
                                    },
                            galleryUIModel = galleryUI,
                        )
                    } },
                    onPageCalled = { isRefresh ->
                        if (!selectedClass.isEmpty()) {
                            // This is skipped while no class is selected. isRefresh is passed
                            // straight through as the refresh flag.
                            galleryViewModel.requestGalleries(
                                isFirstPage = isRefresh,
                                galleryType = GalleryType.CLASS.type,
                                galleryId = selectedClass.id, lastNurseryId = null,
                            )
                        }
                    },
                )
            },
        )
    }
}
