/*
 * Shows an album's gallery as a two-level Decompose stack: the album's images screen and, pushed
 * on top, a screen to add or edit the album, all under one toolbar. GalleryScreenActivity gives
 * the content a component context, loads the user type, and passes a teacher flag down.
 * GalleryMainContent keeps the navigation, the stack and a flag that controls whether the toolbar
 * offers the add action. Leaving the add/edit screen, by toolbar back or by its own close
 * callback, resets that flag, empties the teacher view model's selected items, clears the media
 * selection and pops. A back press on the root screen clears the media selection and calls
 * onBackClick.
 */
package com.soldenor.modules.gallery.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.koin.compose.koinInject
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.LocalComponentContext
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.view.fragment.AddEditAlbumScreen
import com.soldenor.modules.gallery.presentation.view.fragment.GalleryImagesScreen
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import kotlinx.datetime.Clock
import theme.AppColors

/**
 * Builds the toolbar and the child stack, and routes toolbar back between popping a screen and
 * leaving the gallery.
 */
@Composable
fun GalleryMainContent(
    isTeacher: Boolean,
    galleryUIModel: GalleryUIModel,
    openPhoneGallery: () -> Unit,
    onBackClick: () -> Unit,
    onImagesView: (ImagePreviewParam) -> Unit
) {
    // These view models come from Koin and the same objects are handed to AddEditAlbumScreen, so
    // the clearing done here acts on the state that screen was given.
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    val teacherGalleryViewModel = koinInject<TeacherGalleryViewModel>()
    val classesViewModel = koinInject<ClassesViewModel>()
    val eventsViewModel = koinInject<EventsViewModel>()
    // The navigation is remembered so recomposition keeps the same source for the child stack
    // built below.
    val navigation = remember { StackNavigation<GalleryScreens>() }
    // Local helper that assigns a boolean state, used wherever the add-action flag changes.
    fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
    // Starts true; set to false whenever AddEditAlbumScreen composes and back to true on every
    // exit from it.
    val showAddAction = remember { mutableStateOf(true) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The toolbar's action is passed only when takeIf yields the lambda, meaning a teacher
        // with showAddAction still true; otherwise it receives null.
        Scaffold(topBar = {
            // The add-album action is offered to teachers only while no album is being edited
            SoldeNorToolBar(
                modifier = Modifier.background(AppColors.toolbarBackground),
                title = galleryUIModel.title,
                onBackClick = {
                    navigation.pop { isSuccess ->
                        if (!isSuccess) {
                            // The pop failed, which happens when only AlbumScreen is left, so back
                            // leaves the gallery after clearing the media selection.
                            appInfoViewModel.clearMediaSelection()
                            onBackClick()
                        } else {
                            // The pop succeeded, so AddEditAlbumScreen, the only screen ever
                            // pushed, was left; this branch matches the screen's own close
                            // callback.
                            setBooleanState(showAddAction, true)
                            teacherGalleryViewModel.selectedItems.value = emptyList()
                            appInfoViewModel.clearMediaSelection()
                        }
                    }
                },
                onActionClick = {
                    navigation.push(GalleryScreens.AddEditAlbumScreen.instance)
                }.takeIf { isTeacher && showAddAction.value }
            )
        }) { paddingValues ->
            Box(
                modifier = Modifier
                    .background(AppColors.contentBackground)
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding()),
                contentAlignment = Alignment.TopStart
            ) {
                // Supplied by ProvideComponentContext in GalleryScreenActivity; it is the parent
                // of the child stack.
                val componentContext = LocalComponentContext.current
                // Remembered so the stack is built once per composition of this Box. The
                // time-based key gives each build a fresh key within the parent context. With a
                // null serializer the stack is not saved or restored. The child factory returns
                // the child's own component context, so children carry no separate component.
                val childStack = remember {
                    componentContext.childStack(
                        source = navigation,
                        serializer = null,
                        initialStack = {
                            listOf(GalleryScreens.AlbumScreen.instance)
                        },
                        key = Clock.System.now().toEpochMilliseconds().toString(),
                        handleBackButton = true,
                        childFactory = { _, childComponentContext ->
                            childComponentContext
                        }
                    )
                }
                // Renders the active child with a fade animation when the stack changes.
                Children(
                    stack = childStack,
                    modifier = Modifier,
                    animation = stackAnimation(fade())
                ) { child ->
                    key(child.configuration) {
                        // The configuration alone selects the screen; the nested key calls tie
                        // composed state to that configuration.
                        val screen = child.configuration
                        key(screen) {
                            when (screen) {
                                is GalleryScreens.AlbumScreen -> {
                                    // Root screen: shows the images of the album with this id, in
                                    // teacher mode when isTeacher is true.
                                    GalleryImagesScreen(
                                        galleryUIModel.id,
                                        isTeacher = isTeacher,
                                        onImagesView,
                                        openPhoneGallery
                                    )
                                }
                                is GalleryScreens.AddEditAlbumScreen -> {
                                    // Runs during composition, so the toolbar's add action is
                                    // hidden for as long as this screen is shown.
                                    setBooleanState(showAddAction, false)
                                    // The first callback closes the screen. The second wraps one
                                    // URL as a preview at index 0 of a one-item list; for example,
                                    // tapping a single image opens the viewer on that image alone.
                                    AddEditAlbumScreen(
                                        galleryUIModel,
                                        teacherGalleryViewModel,
                                        appInfoViewModel,
                                        classesViewModel,
                                        eventsViewModel,
                                        {
                                            // Same cleanup as the toolbar's successful pop, then
                                            // returns to AlbumScreen.
                                            setBooleanState(showAddAction, true)
                                            teacherGalleryViewModel.selectedItems.value = emptyList()
                                            appInfoViewModel.clearMediaSelection()
                                            navigation.pop()
                                        },
                                        { url: String ->
                                            onImagesView(
                                                ImagePreviewParam(
                                                    0,
                                                    listOf(ImageUIModel(imageUrl = url))
                                                )
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Entry composable that wires the gallery to the stored user type and to the caller's finish
 * callback.
 */
@Composable
fun GalleryScreenActivity(
    galleryUIModel: GalleryUIModel,
    appSharedRepository: AppSharedRepository,
    openPhoneGallery: () -> Unit,
    onImagesView: (ImagePreviewParam) -> Unit,
    onFinish: () -> Unit
) {
    // Remembered so the component context and its lifecycle registry stay the same across
    // recompositions.
    ProvideComponentContext(remember { DefaultComponentContext(LifecycleRegistry()) }) {
        // Only a teacher user type gets the add-album action and teacher mode in the album screen
        // (the stored type is read once, asynchronously).
        val userType = produceState<UserType?>(null) { value = appSharedRepository.getUserType() }
        // userType is null until the repository read completes, so isTeacher is false at first and
        // the teacher controls appear only after the stored type is TEACHER.
        GalleryMainContent(
            isTeacher = userType.value == UserType.TEACHER,
            galleryUIModel = galleryUIModel,
            openPhoneGallery = openPhoneGallery,
            onBackClick = onFinish,
            onImagesView = onImagesView
        )
        BackHandler(enabled = false) {
            onFinish()
        }
    }
}
