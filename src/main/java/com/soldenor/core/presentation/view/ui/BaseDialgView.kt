/*
 * Shows content in a modal bottom sheet that opens fully expanded, with an optional header holding
 * a title and a close icon. The sheet state reports a move to Hidden to onDismiss from its
 * value-change check. The close icon calls onDismiss itself and then animates the sheet away
 * through a composition-bound coroutine scope.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import kotlinx.coroutines.launch
import dimens.defaultCornerRadius

@Composable
fun BaseDialogView(
    showClose: Boolean = true,
    title: String = "",
    cornerRadius: Float = defaultCornerRadius(LocalContext.current),
    content: @Composable() (() -> Unit),
    skipHalfExpanded: Boolean = true,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // This check runs on each proposed state change. A move to Hidden calls onDismiss and is
    // allowed. HalfExpanded is refused when skipHalfExpanded is true, so a drag settles at
    // Expanded or Hidden. When skipHalfExpanded is false, every change is accepted.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) onDismiss()
            !skipHalfExpanded || it != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = skipHalfExpanded
    )
    ModalBottomSheetLayout(
        sheetContent = {
            if (showClose || title.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(
                        vertical = 20.dp,
                        horizontal = 10.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f lets the title fill the width left beside the icon, which keeps
                    // the icon at the end of the row.
                    TitleMediumText(
                        modifier = Modifier.weight(1f),
                        text = title,

                        maxLines = 5,
                    )
                    if(showClose){
                        Image(

                            painter = painterResource(id = R.drawable.ic_close_circular),
                            null,
                            modifier = Modifier.clickable {
                                onDismiss()
                                // hide() suspends, so it runs in the remembered scope after
                                // onDismiss has already been called.
                                scope.launch {
                                    sheetState.hide()
                                }
                            })
                    }

                 }
            }
            content()
        },
        sheetShape = RoundedCornerShape(
            topStart = cornerRadius,
            topEnd = cornerRadius
        ),
        sheetState = sheetState,
        scrimColor = Color.Black.copy(alpha = 0.32f),
        content = { }
    )

}
