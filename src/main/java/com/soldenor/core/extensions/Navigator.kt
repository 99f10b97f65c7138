/*
 * Wrappers for full-screen Compose layouts. SwipeScreenV2 keeps the activity window's edge-to-edge
 * mode in step with a flag through an ActivityController, and switches between an unpadded Box and
 * an inset-padded Column. TopBarScreen puts content in a Scaffold under a top app bar whose back
 * button calls onBack, and BackScreen only renders its content.
 */
package com.soldenor.core.extensions

import activity.ActivityController
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import theme.AppColors.screenBackground as AppBackground

/** Shows [content] as is; [onBack] is accepted but not used here. */
@Composable
fun BackScreen(onBack: () -> Unit, content: @Composable () -> Unit) {
    content()
}

/** Without edge-to-edge the content is padded by the safe drawing insets. */
@Composable
fun SwipeScreenV2(
    modifier: Modifier = Modifier.fillMaxSize(),
    initialEdgeToEdge: Boolean = false,
    edgeToEdge: Boolean = false,
    content: @Composable () -> Unit
) {
    // Remembers the mode last pushed to the controller, starting from initialEdgeToEdge, so no
    // window call is made when the first requested mode already matches; e.g. initial false with
    // edgeToEdge true leads to exactly one setEdgeToEdge(true).
    val applied = remember { mutableStateOf(initialEdgeToEdge) }
    val context = LocalContext.current
    // The composition's context must be an Activity, or the cast throws; the controller is rebuilt
    // only when that context changes.
    val controller = remember(context) { ActivityController(context as Activity) }
    // Keyed on the flag, the effect relaunches on each change and runs after composition, so the
    // layout below switches at once while the window update follows.
    LaunchedEffect(edgeToEdge) {
        if (edgeToEdge != applied.value) {
            controller.setEdgeToEdge(edgeToEdge)
            applied.value = edgeToEdge
        }
    }
    if (edgeToEdge) {
        Box(modifier) {
            content()
        }
    } else {
        Column(modifier.then(Modifier.windowInsetsPadding(WindowInsets.safeDrawing))) {
            content()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarScreen(
    title: String,
    onBack: () -> Unit,
    actions: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Scaffold's inner padding is applied to a Box around content, so the content starts below the
    // top bar instead of under it.
    Scaffold(
        modifier = Modifier.fillMaxSize().background(AppBackground),
        topBar = {
            TopAppBar(
                title = { Text(text = title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = { actions() }
            )
        },
        content = { padding ->
            Box(Modifier.padding(padding)) {
                content()
            }
        }
    )
}
