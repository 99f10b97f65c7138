/*
 * Compose UI for a staged loading screen and two standalone buttons. LoadingIndicator turns a
 * LoadingState into a target fraction of 0, 0.25, 0.5, 0.75 or 1 and animates the main bar toward
 * it. It also shows a caption, a pulsing second bar during the three middle states, and a row of
 * four LoadingLabel steps. The bar tint comes from loadingStateColor. When the state becomes
 * LoadingStateComplete, onLoadingComplete is called from a LaunchedEffect keyed on that state.
 */
package app.report.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.report.state.LoadingState
import app.report.state.LoadingStateComplete
import app.report.state.LoadingStateHalfway
import app.report.state.LoadingStateIdle
import app.report.state.LoadingStateNearlyDone
import app.report.state.LoadingStateStarted
import theme.LocalizedStrings
import androidx.compose.ui.graphics.Color
import theme.AppColors as ThemeColors

/**
 * The modifier and surface colour apply to the flat card wrapper, not the button. With enabled
 * false the button ignores clicks.
 */
@Composable
fun TryNowButton(
    modifier: Modifier,
    enabled: Boolean,
    onTryNowClicked: () -> Unit,
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Button(
            onClick = onTryNowClicked,
            enabled = enabled
        ) {
            Text(text = LocalizedStrings.strings.tryNow)
        }
    }
}

@Composable
fun LoadingIndicator(
    loadingState: LoadingState,
    onLoadingComplete: () -> Unit,
) {
    // The when has no else branch, so it must cover every LoadingState subtype. Adding a subtype
    // stops this and the caption below from compiling until both handle it. Each change animates
    // from the current value over 500 ms, for example 0.25 to 0.5 when Started becomes Halfway.
    val progress = animateFloatAsState(
        targetValue = when (loadingState) {
            is LoadingStateIdle -> 0f
            is LoadingStateStarted -> 0.25f
            is LoadingStateHalfway -> 0.5f
            is LoadingStateNearlyDone -> 0.75f
            is LoadingStateComplete -> 1f
        },
        animationSpec = tween(durationMillis = 500)
    )

    // Keying on loadingState restarts the effect only when the state changes, so the callback runs
    // once on entering Complete rather than on every recomposition. It fires at once, while the
    // bar may still be animating toward 1.
    LaunchedEffect(loadingState) {
        if (loadingState is LoadingStateComplete) {
            onLoadingComplete()
        }
    }

    // Pulsing animation for current step
    val pulseAnimation = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // Content is centred horizontally and padded 16 dp on every side.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Idle shows an empty caption. The three middle states append "...", and Complete shows
        // its text unchanged.
        Text(
            text = when (loadingState) {
                is LoadingStateIdle -> ""
                is LoadingStateStarted -> LocalizedStrings.strings.thinking + "..."
                is LoadingStateHalfway -> LocalizedStrings.strings.analyzing + "..."
                is LoadingStateNearlyDone -> LocalizedStrings.strings.preparing + "..."
                is LoadingStateComplete -> LocalizedStrings.strings.complete
            },
            modifier = Modifier.padding(bottom = 24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )

        // Animated step indicator line
        LinearProgressIndicator(
            progress = progress.value,
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(8.dp),
            color = loadingStateColor(loadingState),
            backgroundColor = ThemeColors.accent.copy(alpha = 0.3f)
        )

        // Secondary progress with pulse effect
        if (loadingState !is LoadingStateComplete &&
            loadingState !is LoadingStateIdle
        ) {
            // The value sweeps 0 to 1 over 1500 ms and then jumps back to 0 because the repeat
            // mode is Restart. The transparent background leaves only the sweep visible, tinted at
            // half the alpha of the main bar colour.
            LinearProgressIndicator(
                progress = pulseAnimation.value,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(4.dp)
                    .padding(top = 8.dp),
                color = loadingStateColor(loadingState).copy(alpha = 0.5f),
                backgroundColor = Color.Transparent
            )
        }

        // Step labels - always show 4 steps
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A step counts as reached once the state is at that step or later, and it is active
            // only at exactly that step. For example, at Halfway the first two labels are reached
            // and only the second pulses.
            LoadingLabel(
                loadingState is LoadingStateStarted ||
                        loadingState is LoadingStateHalfway ||
                        loadingState is LoadingStateNearlyDone ||
                        loadingState is LoadingStateComplete,
                LocalizedStrings.strings.thinking,
                loadingState is LoadingStateStarted
            )
            LoadingLabel(
                loadingState is LoadingStateHalfway ||
                        loadingState is LoadingStateNearlyDone ||
                        loadingState is LoadingStateComplete,
                LocalizedStrings.strings.analyzing,
                loadingState is LoadingStateHalfway
            )
            LoadingLabel(
                loadingState is LoadingStateNearlyDone ||
                        loadingState is LoadingStateComplete,
                LocalizedStrings.strings.preparing,
                loadingState is LoadingStateNearlyDone
            )
            // The last label is never active, so it never pulses even when Complete.
            LoadingLabel(
                loadingState is LoadingStateComplete,
                LocalizedStrings.strings.complete,
                false
            )
        }

    }
}

/**
 * isReached picks full or 30% seed colour for the dot, and seed or disabled colour for the text.
 * isActive makes the dot pulse.
 */
@Composable
fun LoadingLabel(
    isReached: Boolean,
    text: String,
    isActive: Boolean
) {
    // The dot scale runs from 1 to 1.5 and back, 300 ms each way. The transition runs in every
    // label but only changes the size where isActive is true.
    val pulseAnimation = rememberInfiniteTransition().animateFloat(
        initialValue = 1f,
        targetValue = 1.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 300,
                easing = FastOutLinearInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The dot and its text are stacked and centred, so the four steps in the row line up under
    // each other.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Step indicator circle
        Box(
            modifier = Modifier
                .size(if (isActive) 12.dp * pulseAnimation.value else 12.dp)
                .background(
                    color = if (isReached) ThemeColors.accent else ThemeColors.accent.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(6.dp)
                )
        )

        // Reached steps use the accent colour, the others gray.
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.labelMedium.copy(
                color = if (isReached) ThemeColors.accent else ThemeColors.Gray
            ),
        )
    }
}

/**
 * Started gives warning, Halfway accent, NearlyDone successBackground and Complete success. The
 * else branch gives Idle, and any other state, the accent colour. The main bar uses this colour
 * directly and the pulse bar uses it at half alpha.
 */
fun loadingStateColor(state: LoadingState) = when (state) {
    is LoadingStateStarted -> ThemeColors.warning
    is LoadingStateHalfway -> ThemeColors.accent
    is LoadingStateNearlyDone -> ThemeColors.successBackground
    is LoadingStateComplete -> ThemeColors.success
    else -> ThemeColors.accent
}

/**
 * The button has a fixed 40 dp height and a pill shape in the primary colour. The auto-mirrored
 * arrow points the other way in right-to-left layouts.
 */
@Composable
fun NavigationIconButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.height(40.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary
        )
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null
        )
    }
}
