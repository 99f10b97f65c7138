package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.ErrorMessages
import coil3.compose.AsyncImage
import com.soldenor.core.data.model.CustomException
import theme.AppColors

/*
 * The toolbar variants the screens call. Two kinds:
 * - top bars (a Scaffold's topBar): back arrow, title (optionally with an avatar), end actions;
 * - status layers drawn over a screen's content: a spinner while loading, a full error with a retry
 *   action while nothing could be shown, or a message bar when a later page or action failed over
 *   content already shown. With nothing to report a status layer draws nothing.
 */

/** A top bar: back arrow (when [onBack]), [title] or [titleContent], then [actions]. */
@Composable
private fun TopBarRow(
    modifier: Modifier,
    title: String?,
    onBack: (() -> Unit)?,
    imageUrl: String? = null,
    centerTitle: Boolean = false,
    titleContent: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (onBack != null) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = AppColors.titleText)
            }
        }
        if (imageUrl != null) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(36.dp).clip(CircleShape).background(AppColors.imagePlaceholder),
            )
        }
        Box(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            if (titleContent != null) {
                titleContent()
            } else {
                Text(
                    text = title.orEmpty(),
                    color = AppColors.titleText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = if (centerTitle) TextAlign.Center else TextAlign.Start,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        actions()
    }
}

/**
 * A status layer over content. [error] is the full-screen error (nothing else to show: its text from
 * ErrorMessages and the retry action titled [actionTitle]); [overlayError] a failure over content already shown,
 * as a message bar that offers the retry, or clears itself after 3 s through [onDismiss].
 */
@Composable
private fun StatusLayer(
    modifier: Modifier,
    loading: Boolean,
    error: CustomException?,
    overlayError: CustomException? = null,
    actionTitle: String? = null,
    actionColor: Color = AppColors.primary,
    backgroundColor: Color? = null,
    onRetry: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    if (!loading && error == null && overlayError == null) return
    val layer = if (backgroundColor != null && (loading || error != null)) modifier.background(backgroundColor) else modifier
    Box(modifier = layer) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = AppColors.loadingStateColor)
        } else if (error != null) {
            Column(
                modifier = Modifier.align(Alignment.Center).padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = ErrorMessages.userMessage(error), color = AppColors.error, textAlign = TextAlign.Center)
                if (onRetry != null) {
                    TextButton(onClick = onRetry) {
                        Text(actionTitle ?: theme.LocalizedStrings.strings.retry, color = actionColor)
                    }
                }
            }
        }
        if (overlayError != null) {
            Column(modifier = Modifier.align(Alignment.BottomCenter), horizontalAlignment = Alignment.CenterHorizontally) {
                ShowSnackbar(message = ErrorMessages.userMessage(overlayError))
                if (onRetry != null) {
                    TextButton(onClick = onRetry) {
                        Text(actionTitle ?: theme.LocalizedStrings.strings.retry, color = actionColor)
                    }
                }
            }
            if (onDismiss != null) {
                LaunchedEffect(overlayError) {
                    kotlinx.coroutines.delay(3000)
                    onDismiss()
                }
            }
        }
    }
}

/**
 * Either a top bar ([title], back, a delete action through [onActionClick]) or, without a title, a
 * status layer: spinner while [loading], [retryableError] / [error] with retry ([onRetry] or
 * [onClick]); an error with only [onDismiss] shows as a message bar that clears itself.
 */
@Composable
fun SoldeNorToolBarWithActionsCompose(
    modifier: Modifier = Modifier,
    title: String? = null,
    onBackClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
    loading: Boolean = false,
    retryableError: CustomException? = null,
    error: CustomException? = null,
    backgroundColor: Color? = null,
    onRetry: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    if (title != null) {
        TopBarRow(modifier.background(backgroundColor ?: AppColors.toolbarBackground), title, onBackClick) {
            if (onActionClick != null) {
                IconButton(onClick = onActionClick) {
                    Icon(Icons.Filled.Delete, contentDescription = null, tint = AppColors.error)
                }
            }
        }
        return
    }
    val retry = onRetry ?: onClick
    val shown = retryableError ?: error
    if (retry == null && onDismiss != null) {
        StatusLayer(modifier.fillMaxSize(), loading, error = null, overlayError = shown, onDismiss = onDismiss)
    } else {
        StatusLayer(modifier.fillMaxSize(), loading, error = shown, backgroundColor = backgroundColor, onRetry = retry)
    }
}

/** A top bar with back and an add (+) action. */
@Composable
fun SoldeNorToolBarWithAddButton(
    modifier: Modifier = Modifier,
    title: String? = null,
    onBackClick: (() -> Unit)? = null,
    addOnClick: (() -> Unit)? = null,
) {
    TopBarRow(modifier, title, onBackClick) {
        if (addOnClick != null) {
            IconButton(onClick = addOnClick) { Icon(Icons.Filled.Add, contentDescription = null, tint = AppColors.primary) }
        }
    }
}

/** A top bar with a back arrow and the title, centred when [centerTitle]. */
@Composable
fun SoldeNorToolBarWithBackCompose(
    modifier: Modifier = Modifier,
    title: String? = null,
    centerTitle: Boolean = false,
    onBack: (() -> Unit)? = null,
) {
    TopBarRow(modifier, title, onBack, centerTitle = centerTitle)
}

/** A top bar with the title and the caller's end [content] (menus, actions). */
@Composable
fun SoldeNorToolBarWithContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    onBack: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit = {},
) {
    TopBarRow(modifier, title, onBack, actions = content)
}

/** A top bar with the person's avatar ([image] / [imageUrl]) before the title, and end actions. */
@Composable
fun SoldeNorToolBarWithImageCompose(
    modifier: Modifier = Modifier,
    title: String? = null,
    image: String? = null,
    imageUrl: String? = null,
    onBack: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    endContent: @Composable RowScope.() -> Unit = {},
) {
    TopBarRow(modifier, title, onBack ?: onBackClick, imageUrl = imageUrl ?: image) {
        actions()
        endContent()
    }
}

/** A top bar with the title and an add icon at the end ([onEndIconClick]). */
@Composable
fun SoldeNorToolBarWithNavigation(
    modifier: Modifier = Modifier,
    title: String? = null,
    onBack: (() -> Unit)? = null,
    onEndIconClick: (() -> Unit)? = null,
) {
    TopBarRow(modifier, title, onBack) {
        if (onEndIconClick != null) {
            IconButton(onClick = onEndIconClick) { Icon(Icons.Filled.Add, contentDescription = null, tint = AppColors.primary) }
        }
    }
}

/** Status layer: [error] while nothing is shown, [errorOverlay] over shown content; both retry. */
@Composable
fun SoldeNorToolBarWithError(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    onRetry: (() -> Unit)? = null,
    error: CustomException? = null,
    errorOverlay: CustomException? = null,
) {
    StatusLayer(modifier.fillMaxSize(), loading, error, overlayError = errorOverlay, onRetry = onRetry)
}

/**
 * A top bar ([toolbarTitle]) over a status layer: [errorMessage] is the full error (nothing shown),
 * [error] the one over shown content.
 */
@Composable
fun SoldeNorToolBarWithErrors(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    errorMessage: CustomException? = null,
    error: CustomException? = null,
    toolbarTitle: (@Composable () -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        if (toolbarTitle != null) TopBarRow(Modifier, null, null, titleContent = toolbarTitle)
        StatusLayer(Modifier.fillMaxWidth(), isLoading, errorMessage, overlayError = error, onRetry = onRetry)
    }
}

/** Status layer with the retry action in [actionColor]. */
@Composable
fun SoldeNorToolBarWithLoadingAndError(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    errorModel: CustomException? = null,
    actionColor: Color = AppColors.primary,
    actionCallback: (() -> Unit)? = null,
) {
    StatusLayer(modifier, isLoading, errorModel, actionColor = actionColor, onRetry = actionCallback)
}

/** Status layer on [backgroundColor] while loading or failed; [onRetryClicked] retries. */
@Composable
fun SoldeNorToolBarWithState(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    error: CustomException? = null,
    backgroundColor: Color? = null,
    onRetryClicked: (() -> Unit)? = null,
) {
    StatusLayer(modifier, isLoading, error, backgroundColor = backgroundColor, onRetry = onRetryClicked)
}

/** Status layer whose retry action is titled [actionTitle] (default: retry); [onRetry] retries. */
@Composable
fun SoldeNorToolBarWithStatusCompose(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    errorFromScreen: CustomException? = null,
    actionTitle: String? = null,
    onRetry: (() -> Unit)? = null,
) {
    StatusLayer(modifier, isLoading, errorFromScreen, actionTitle = actionTitle, onRetry = onRetry)
}
