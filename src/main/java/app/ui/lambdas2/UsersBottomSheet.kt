/*
 * Shows a modal bottom sheet, open from the start, that presents a UsersImagesParam: a title, an
 * optional message, the users' images with a count, and an action button. UsersBottomSheet owns
 * the sheet state and passes the same onDismiss to SheetContent. Both the action button and a move
 * of the sheet to Hidden call onDismiss, so the caller decides when to stop composing the sheet.
 */
package app.ui.lambdas2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.MessageTextWithColor
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.base.presentation.view.ui.UsersDisplayWithCount

@Composable
fun UsersBottomSheet(
    param: UsersImagesParam?,
    onDismiss: () -> Unit,
) {
    // The sheet starts Expanded, so it shows on its first composition. confirmValueChange calls
    // onDismiss only when the target is Hidden, and always returns true, so every state change
    // still goes ahead.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = { targetValue ->
            if (targetValue == ModalBottomSheetValue.Hidden)
                onDismiss()
            true
        },
    )
    // The content is empty, so the layout draws only the sheet over a black scrim at 32% alpha.
    ModalBottomSheetLayout(
        sheetContent = { SheetContent(param = param, onDismiss = onDismiss) },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        scrimColor = Color.Black.copy(alpha = 0.32f), content = {},
    )
}

/**
 * The users sheet's content: [param]'s title and message over its users' images (with the count of
 * those not shown), and its action button, which dismisses the sheet. A null param shows nothing.
 */
@Composable
fun SheetContent(param: UsersImagesParam?, onDismiss: () -> Unit) {
    if (param == null) return
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        TitleText(text = param.title)
        param.message?.let { MessageTextWithColor(text = it) }
        UsersDisplayWithCount(Modifier.fillMaxWidth(), param)
        ActionButton(modifier = Modifier.fillMaxWidth(), onClick = onDismiss, text = param.actionLabel)
    }
}
