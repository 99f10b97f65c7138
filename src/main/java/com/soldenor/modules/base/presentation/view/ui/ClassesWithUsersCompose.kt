/*
 * Shows a class picker driven by ClassesViewModel, loads classes for the given user type once, and
 * reacts each time the selected class changes. The first composable clears and reloads that
 * class's members and shows a selectable list. The second passes the class to a caller callback
 * and shows caller content. Both feed loading and error state into
 * SoldeNorToolBarWithStatusCompose, whose retry action reloads classes while none are loaded,
 * otherwise the data of the selected class.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel

@Composable
fun ClassesWithUsersCompose(
    modifier: Modifier,
    classesType: UserType,
    usersType: UserType,
    isSelectable: Boolean,
    mClassesViewModel: ClassesViewModel
) {
    Box(modifier) {
        val classesModel by mClassesViewModel.classesState.uiModel.collectAsState()
        val selectedClass by mClassesViewModel.selectedClassFlow.collectAsState()
        val usersModel by mClassesViewModel.usersState.uiModel.collectAsState()

        // The unkeyed remember still updates, because derivedStateOf tracks the delegated state
        // reads inside it; loading shows while either classes or users load, and a classes error
        // takes precedence over a users error.
        val isLoading by remember { derivedStateOf { classesModel.loading || usersModel.loading } }
        val error by remember { derivedStateOf { classesModel.error ?: usersModel.error } }

        // A constant key runs this once when the composable enters composition; recompositions do
        // not repeat the load.
        LaunchedEffect(key1 = true) {
            mClassesViewModel.loadClassesForUserType(classesType)
        }
        // Runs on first composition and on every change of the selected class; the users list is
        // emptied first so the previous class's members are not shown while the new ones load.
        LaunchedEffect(selectedClass) {
            mClassesViewModel.usersState.showData(listOf())
            mClassesViewModel.loadClassMembers(usersType, selectedClass, true)
        }

        Column(Modifier.fillMaxSize()) {

            ClassesViewCompose(Modifier.fillMaxWidth().padding(10.dp), mClassesViewModel)

            SelectableViewCompose(Modifier.fillMaxWidth().padding(top = 20.dp), mClassesViewModel, isSelectable)

            SoldeNorToolBarWithStatusCompose(
                Modifier.fillMaxSize(),
                isLoading = isLoading,
                errorFromScreen = error,
                actionTitle = when {
                    // The retry label matches the error shown above, checking classes first; with
                    // no error the title is null.
                    classesModel.error != null -> LocalStringResources.current.retryClasses
                    usersModel.error != null -> LocalStringResources.current.retryUsers
                    else -> null
                }
            ) {
                // Reload the classes if none were loaded, otherwise reload the members of the selected class
                if (classesModel.data.isEmpty())
                    // The else branch reads selectedClassFlow.value at click time, so a retry
                    // targets the class selected then.
                    mClassesViewModel.loadClassesForUserType(classesType)
                else
                    mClassesViewModel.loadClassMembers(usersType, mClassesViewModel.selectedClassFlow.value, true)
            }
        }
    }
}

@Composable
fun ClassesWithViewCompose(
    modifier: Modifier, classesType: UserType, mClassesViewModel: ClassesViewModel,
    getDataAfterClassChange: (ClassUI) -> Unit, content: @Composable () -> Unit
) {
    Box(modifier) {

        val classesModel by mClassesViewModel.classesState.uiModel.collectAsState()
        val selectedClass by mClassesViewModel.selectedClassFlow.collectAsState()

        val isLoading by remember { derivedStateOf { classesModel.loading } }
        val error by remember { derivedStateOf { classesModel.error } }

        LaunchedEffect(key1 = true) {
            mClassesViewModel.loadClassesForUserType(classesType)
        }
        LaunchedEffect(selectedClass) {
            // Also fires on first composition with whatever class is selected at that moment,
            // which may be empty.
            getDataAfterClassChange(selectedClass)
        }

        Column(Modifier.fillMaxSize()) {

            ClassesViewCompose(Modifier.fillMaxWidth().padding(10.dp), mClassesViewModel)

            // Caller content appears only once a class is selected, and weight makes it fill the
            // space below the picker.
            if (!selectedClass.isEmpty())
                Box(Modifier.weight(1f)) { content() }
        }

        // Placed outside the Column, the status toolbar fills the Box and is drawn above the
        // picker and content.
        SoldeNorToolBarWithStatusCompose(
            Modifier.fillMaxSize(),
            isLoading = isLoading,
            errorFromScreen = error
        ) {
            // Reload the classes if none were loaded, otherwise reload the data of the selected class
            if (classesModel.data.isEmpty())
                mClassesViewModel.loadClassesForUserType(classesType)
            else
                getDataAfterClassChange(selectedClass)
        }
    }
}
