/*
 * Shows an add icon that opens a popup, and animates that popup in and out with scale and fade.
 * ViewWithCustomPopup sets the shared PopupState's isShowing flag on click and clears it on
 * dismiss. CustomPopup copies that flag into a MutableTransitionState target and keeps the Popup
 * composed while either the current or target state is true. CustomPopupContent turns that
 * transition into scale and alpha values and applies them around a scrollable column, pivoting on
 * a point built from PopupState's animState and isClosing.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.soldenor.R
import com.soldenor.core.extensions.decorate

/**
 * The default state is remembered, so the open flag survives recomposition when the caller does
 * not pass its own PopupState.
 */
@Composable
fun ViewWithCustomPopup(
    popupState: PopupState = remember { PopupState(false) },
    popupContent: @Composable () -> Unit,
    offset: IntOffset
) {
    Column {
        Image(painter = painterResource(id = R.drawable.ic_add), contentDescription = "add",
            modifier = Modifier
                .width(30.dp)
                .height(30.dp)
                .padding(5.dp)
                .clickable {
                    // The click only opens the popup; closing happens through onDismissRequest
                    // below.
                    popupState.isShowing.value = true
                })
        CustomPopup(
            popupState = popupState,
            onDismissRequest = {
                popupState.isShowing.value = false
            },
            content = {
                popupContent()
            }, offset = offset, modifier = Modifier
                .decorate(type = 0)
                .padding(10.dp)
        )
    }
}

@Composable
fun CustomPopup(
    popupState: PopupState,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: IntOffset = IntOffset(10, 40),
    properties: PopupProperties = PopupProperties(
        focusable = true,
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    // Remembered and starting false, so the first open animates up from 0 instead of appearing at
    // full size.
    val expandedStates = remember { MutableTransitionState(false) }
    // Reassigned on every recomposition; changing the target is what starts the open or close
    // animation.
    expandedStates.targetState = popupState.isShowing.value

    // Keep the popup in the tree until the hide animation has finished
    if (expandedStates.currentState || expandedStates.targetState) {
        val density = LocalDensity.current
        Popup(
            offset = offset,
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            CustomPopupContent(
                expandedStates = expandedStates,
                // Pivot the animation on the popup's anchored edge
                transformOrigin = TransformOrigin(
                    when (popupState.animState.value) {
                        // Start gives a pivot x of 0 (left edge) and CenterHorizontally gives 0.5.
                        // Any other alignment gives 1 (right edge). The pivot y is 0 (top) unless
                        // isClosing is true, in which case it is 1 (bottom).
                        Alignment.Start -> 0f
                        Alignment.CenterHorizontally -> .5f
                        else -> 1f
                    },
                    if (!popupState.isClosing.value) 0f else 1f
                ),
                modifier = modifier,
                content = content
            )
        }
    }
}

@Composable
fun CustomPopupContent(
    expandedStates: MutableTransitionState<Boolean>,
    transformOrigin: TransformOrigin,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val transition = updateTransition(expandedStates, label = "Popup")
    val scale by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = 200)
            } else {
                tween(durationMillis = 200)
            }
        }, label = "Popup Scale"
    ) { state ->
        if (state) 1f else 0f
    }
    // Uses the same 0-to-1 mapping and duration as scale, so fade and shrink finish together and
    // the popup leaves the tree when both reach 0.
    val alpha by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = 200)
            } else {
                tween(durationMillis = 200)
            }
        }, label = "Popup Alpha"
    ) { state ->
        if (state) 1f else 0f
    }

    Surface(
        modifier = Modifier.graphicsLayer {
            scaleX = scale
            scaleY = scale
            this.alpha = alpha
            this.transformOrigin = transformOrigin
        }
    ) {
        // The caller's modifier goes on the inner Column rather than the Surface. Its decoration
        // and padding therefore scale with the content, and content taller than the popup scrolls.
        Column(
            modifier = modifier
                .wrapContentSize()
                .verticalScroll(rememberScrollState())
        ) {
            content()
        }
    }
}
