/*
 * Runs a small screen flow for adding images to a selected user, built on a Decompose child stack
 * driven by one StackNavigation. The flow starts on student selection and pushes the child images
 * view once a user is selected. The toolbar action brings the add-images view to the front, and
 * its finish callback pops back. The selected user comes from ClassesViewModel's UI model, and
 * every screen past selection renders only while a user is selected. The outer composable supplies
 * a new component context and routes back presses that reach it to onFinish.
 */
package com.soldenor.modules.gallery.presentation.view.child

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.jetpack.stack.Children
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.LocalComponentContext
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.reports.add_report.presentation.view.fragment.showStudentSelectionGroup
import com.soldenor.modules.reports.details.presentation.view.fragment.ChildImagesScreen
import kotlinx.datetime.Clock
import theme.AppColors

@Composable
fun AddChildImagesMainScreen(
    onImageView: (ImagePreviewParam) -> Unit,
    openPhoneGallery: () -> Unit,
    onFinish: () -> Unit
) {
    // Both view models are obtained through Hilt and shared with the child screens, so selection
    // made on the first screen is visible to the later ones.
    val appInfoViewModel: AppInfoViewModel = hiltViewModel()
    val classesViewModel = hiltViewModel<ClassesViewModel>()
    // Remembered so recompositions keep one navigator; the child stack below subscribes to this
    // exact instance, and a new one would leave pushes and pops unobserved.
    val navigator = remember {
        StackNavigation<ChildAddingScreens>()
    }
    val classesUiModel by classesViewModel.usersState.uiModel.collectAsState()
    // Recomputed only when classesUiModel changes; yields null when no entry is selected and the
    // first match when several are, so with entries [A, B*, C*] the title shows B.
    val selectedUsers by remember {
        derivedStateOf {
            classesUiModel.data.firstOrNull { it.isSelected }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Scaffold(
            topBar = {
                SoldeNorToolBar(
                    modifier = Modifier.background(AppColors.toolbarBackground),
                    title = selectedUsers?.name ?: LocalStringResources.current.addImagesTitle,
                    onBackClick = {
                        // Leave the screen once there is nothing left to pop
                        navigator.pop { isSuccess ->
                            if (!isSuccess) {
                                // A failed pop means the stack holds only its initial screen, so
                                // the whole flow is closed instead.
                                onFinish()
                            }
                        }
                    },
                    onActionClick = {
                        navigator.bringToFront(ChildAddingScreens.AddImagesView)
                    },
                )
            },
        ) {
            // Top padding comes from the Scaffold's content padding so the content starts below
            // the toolbar.
            Box(
                modifier = Modifier
                    .background(AppColors.screenBackground)
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding()),
            ) {
                val componentContext = LocalComponentContext.current
                // Remembered so the stack is created once per entry into composition. Its key is
                // built from the current time in milliseconds, so a stack created at a later
                // millisecond registers under a different key. handleBackButton lets the stack
                // take back events from this component context while it can pop. childFactory
                // hands back the child's own context, and the visible screen is picked from the
                // configuration further down.
                val childStack = remember {
                    componentContext.childStack(
                        source = navigator,
                        initialStack = { listOf(ChildAddingScreens.StudentSelectionView) },
                        key = Clock.System.now().toEpochMilliseconds().toString(),
                        handleBackButton = true,
                        childFactory = { _, childComponentContext -> childComponentContext },
                    )
                }

                // Renders only the active configuration, cross-fading when the top of the stack
                // changes.
                Children(
                    stack = childStack,
                    modifier = Modifier,
                    animation = stackAnimation(fade()),
                ) { child ->
                    key(child.configuration) {
                        val screen = child.configuration
                        // Keying on the configuration keeps remembered state of one screen from
                        // carrying over to another.
                        key(screen) {
                            when (screen) {
                                is ChildAddingScreens.StudentSelectionView -> {
                                    // The callback checks selection at the moment it fires, so
                                    // with nothing selected it does nothing and the flow stays on
                                    // this screen.
                                    showStudentSelectionGroup(classesViewModel, false) {
                                        if (selectedUsers != null) {
                                            navigator.push(ChildAddingScreens.ChildImagesView)
                                        }
                                    }
                                }

                                is ChildAddingScreens.ChildImagesView -> {
                                    // If the selection is cleared while this view is on top,
                                    // nothing is drawn until a user is selected again.
                                    selectedUsers?.let { user ->
                                        ChildImagesScreen(
                                            true,
                                            user.id,
                                            null,
                                            onImageView,
                                            openPhoneGallery,
                                        )
                                    }
                                }

                                is ChildAddingScreens.AddImagesView -> {
                                    selectedUsers?.let { user ->
                                        AddChildImagesScreen(
                                            user.id,
                                            appInfoViewModel,
                                            {
                                                // A single picked URL is wrapped as a one-item list
                                                // with start index 0, so the preview opens on that
                                                // image.
                                                onImageView(
                                                    ImagePreviewParam(
                                                        0,
                                                        listOf(ImageUIModel(url = it)),
                                                    )
                                                )
                                            },
                                            {
                                                // Returns to whichever screen was below the
                                                // add-images view when bringToFront moved it up.
                                                navigator.pop()
                                            },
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
}

@Composable
fun AddChildrenImagesScreenActivity(
    onImageView: (ImagePreviewParam) -> Unit,
    openPhoneGallery: () -> Unit,
    onFinish: () -> Unit
) {
    // Each call builds a DefaultComponentContext over a new LifecycleRegistry, and
    // AddChildImagesMainScreen reads it through LocalComponentContext.
    ProvideComponentContext(
        componentContext = DefaultComponentContext(LifecycleRegistry())
    ) {
        AddChildImagesMainScreen(
            onImageView = onImageView,
            onFinish = onFinish,
            openPhoneGallery = openPhoneGallery,
        )

        // Back presses that reach this handler call onFinish directly without popping the stack;
        // the toolbar back button is the path that steps back through screens first.
        BackHandler {
            onFinish()
        }
    }
}
