/*
 * Runs a two-step teacher attendance flow: a student selection screen, then a status selection
 * screen. A Decompose child stack switches between them inside a scaffold with a toolbar.
 * TeacherAttendanceActivity wraps the main content in a new component context with its own
 * lifecycle registry. The main content gets one attendance view model and one classes view model
 * and passes them to the screens. The stack starts at student selection, the screen's action
 * pushes status selection, and toolbar back pops the stack or calls onFinish when there is nothing
 * left to pop.
 */
package com.soldenor.modules.attendance.add.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.jetpack.stack.Children
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.LocalComponentContext
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import kotlinx.datetime.Clock
import theme.AppColors

@Composable
fun AddAttendanceMainContent(
    onFinish: () -> Unit
) {
    // The same attendance view model instance is handed to both screens, so whatever the first
    // screen records is what the status screen works on.
    val viewModel = viewModel<AddAttendanceViewModel>()
    val classesViewModel= viewModel<ClassesViewModel>()
    // Kept across recompositions because the stack below subscribes to this exact source; a fresh
    // navigation object would not be connected to it, and pushes and pops would do nothing.
    val navigation = remember { StackNavigation<AddAttendanceScreens>() }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Scaffold(
            topBar = {
                SoldeNorToolBarCompose(
                    modifier = Modifier.background(AppColors.toolbarBackground),
                    title = LocalStringResources.current.attendance,
                    onBackClick = {navigation.pop { success ->
                        if (!success) {
                            // Pop reports false when only the initial student selection screen is
                            // left, so toolbar back on that screen leaves the flow instead.
                            onFinish()
                        }
                    }})
            }
        ) {
            // Only the top inset from the scaffold is applied, which keeps content below the
            // toolbar.
            Box(
                modifier = Modifier
                    .background(AppColors.screenBackground)
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding()),
                contentAlignment = Alignment.TopStart,
            ) {
                val componentContext = LocalComponentContext.current
                // The stack key changes with the clock on every call, so remember is what stops
                // each recomposition from building a new stack with a different key.
                val stack = remember {
                    // The child factory returns the child's own context unchanged, so children
                    // carry no component and each screen is chosen purely from its configuration.
                    componentContext.childStack(
                        source = navigation,
                        initialStack = { listOf(AddAttendanceScreens.StudentSelectionView) },
                        // Time-based key so every new instance gets its own saved stack state
                        key = Clock.System.now().toEpochMilliseconds().toString(),
                        persistent = true,
                        handleBackButton = true,
                        childFactory = { _, childComponentContext -> childComponentContext },
                    )
                }

                Children(
                    stack = stack,
                    modifier = Modifier,
                    animation = stackAnimation(fade()),
                ) { child ->
                    key(child.configuration) {
                        // Any configuration other than the two listed draws nothing.
                        when (val screens = child.configuration) {
                            is AddAttendanceScreens.StudentSelectionView -> {
                                ClassesWithAttendanceUsersWithAction(
                                    classesViewModel = classesViewModel,
                                    viewModel = viewModel,
                                    onAction = {
                                        navigation.push(AddAttendanceScreens.StatusSelectionScreenView)
                                    }
                                )

                            }

                            is AddAttendanceScreens.StatusSelectionScreenView -> {
                                // onFinish is passed straight through, so the status screen can
                                // close the whole flow itself.
                                AddAttendanceScreen(viewModel,onFinish)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

}

@Composable
fun TeacherAttendanceActivity(onFinish: () -> Unit) {
    ProvideComponentContext(
        DefaultComponentContext(lifecycle = LifecycleRegistry())
    ) {

        AddAttendanceMainContent(onFinish = onFinish)


        // System back handled here calls onFinish directly, without popping the stack the way the
        // toolbar back button does.
        BackHandler {
            onFinish()
        }
    }
}
