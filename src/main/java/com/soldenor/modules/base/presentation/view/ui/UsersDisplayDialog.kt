/*
 * Shows a list of users as a modal bottom sheet that opens fully expanded. The sheet holds the
 * title, an optional message, the users with their count, and a close button, all from the given
 * UsersImagesParam. The dialog is dismissed in one of two ways, each of which calls onDismiss:
 * swiping the sheet to hidden, or tapping close.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.UsersImagesParam

import dimensions.dialogCornerRadius

/**
 * The opt-in is required because ModalBottomSheetLayout and its sheet state are experimental
 * Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowUsersDisplayDialog(
    param: UsersImagesParam,
    onDismiss: () -> Unit,
) {
    val sheetCornerRadius = dialogCornerRadius(LocalContext.current)
    // confirmValueChange returns whether a state change may go ahead. For example, Hidden calls
    // onDismiss and returns true, so the sheet still animates away, while HalfExpanded returns
    // false.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            confirmValueChange = {
                // Hiding the sheet dismisses the dialog; the half-expanded state is never accepted.
                if (it == ModalBottomSheetValue.Hidden) {
                    onDismiss()
                }
                it != ModalBottomSheetValue.HalfExpanded
            },
            skipHalfExpanded = true,
        )

    // Because content is empty, this layout draws only the scrim and the sheet.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape =
            RoundedCornerShape(
                topStart = sheetCornerRadius,
                topEnd = sheetCornerRadius,
            ),
        scrimColor = Color.Black.copy(alpha = 0.32f),
        sheetContent = {
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                TitleMediumText(Modifier.padding(10.dp), param.title)
                // A null message becomes an empty string, so MessageText always receives a String.
                MessageText(message = param.message.orEmpty())
                UsersDisplayWithCount(Modifier.padding(10.dp), param)
                // The close button calls onDismiss directly and does not change the sheet state.
                ActionButton(
                    modifier = Modifier.padding(10.dp),
                    label = LocalStringResources.current.close,
                    onClick = onDismiss,
                )
            }
        },
        content = {},
    )
}
