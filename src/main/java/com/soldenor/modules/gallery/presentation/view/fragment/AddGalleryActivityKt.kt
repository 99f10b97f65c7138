/*
 * Shows the add-or-edit album screen. AddGalleryScreenActivity supplies a component context and
 * turns image-url clicks into preview requests. AddAlbumMainContent then gets four view models
 * from Koin and passes them, with the callbacks, to AddEditAlbumScreen inside a scaffold under a
 * toolbar. A null defaultValue means a new album is being added, and the toolbar's back button
 * calls onFinish.
 */
package com.soldenor.modules.gallery.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.koin.compose.koinInject
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import theme.AppColors

@Composable
fun AddGalleryScreenActivity(
    defaultValue: GalleryUIModel?,
    onFinish: () -> Unit,
    onViewClick: (ImagePreviewParam) -> Unit
) {
    // The component context gets its own new LifecycleRegistry, so it follows no lifecycle shown
    // here; it is remembered, so a recomposition keeps it.
    ProvideComponentContext(remember { DefaultComponentContext(LifecycleRegistry()) }) {
        // The preview callback is remembered with onViewClick as its key, so AddAlbumMainContent
        // keeps the same lambda across recompositions until the caller passes a different
        // callback.
        AddAlbumMainContent(
            defaultValue, onFinish,
            // Wraps the clicked image url into a single-image preview request
            remember(onViewClick) {
                { url: String ->
                    onViewClick(ImagePreviewParam(0, listOf(ImageUIModel(imageUrl = url))))
                }
            }
        )
    }
}

@Composable
fun AddAlbumMainContent(
    defaultValue: GalleryUIModel?,
    onFinish: () -> Unit,
    onViewClick: (String) -> Unit
) {
    // Each view model is resolved from Koin during composition and handed down as an argument, so
    // AddEditAlbumScreen receives its dependencies from this function.
    val appModel: AppInfoViewModel = koinInject()
    val galleryModel: TeacherGalleryViewModel = koinInject()
    val modelClasses: ClassesViewModel = koinInject()
    val modelEvents: EventsViewModel = koinInject()

    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                SoldeNorToolBar(
                    modifier = Modifier.background(AppColors.toolbarBackground),
                    title = defaultValue?.title ?: LocalStringResources.current.addAlbum,
                    onBackClick = onFinish
                )
            }
        ) {
            Box(
                modifier = Modifier
                    .background(AppColors.contentBackground)
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding())
            ) {
                // Arguments are positional, so their order must match AddEditAlbumScreen's
                // parameter order.
                AddEditAlbumScreen(
                    defaultValue,
                    galleryModel,
                    appModel,
                    modelClasses,
                    modelEvents,
                    onFinish,
                    onViewClick
                )
            }
        }
    }
}
