/*
 * Shows the app-update sheet over the rest of the UI when the settings view model reports an
 * update. The composable collects forceUpdateFlow and returns with nothing drawn when there is no
 * update or the user has dismissed it. Otherwise it draws a dimmed full-screen scrim with a sheet
 * anchored at the bottom. The update button opens the app's store listing. The "not now" button is
 * shown only for updates that are not forced, and it records the dismissal through the view model,
 * whose next emission then hides the sheet.
 */
package overlay

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.base.presentation.viewmodel.AppSettingsViewModel
import org.koin.compose.koinInject
import theme.AppColors

/**
 * Draws above every screen (HomeScreen places it after the NavHost): the app update prompt of
 * [AppSettingsViewModel.forceUpdateFlow]. A forced update takes the whole screen and can't be
 * dismissed; otherwise the prompt is limited to 60% of the screen height and "not now" hides it
 * (updateUserClickedToDismiss).
 */
@Composable
fun OverlayHost() {
    val appSettingsViewModel: AppSettingsViewModel = koinInject()
    // Collecting as state makes this host recompose each time the view model emits a new update
    // status.
    val update = appSettingsViewModel.forceUpdateFlow.collectAsState().value
    if (!update.hasUpdate || update.userClickedToDismiss) return
    val strings = theme.LocalizedStrings.strings
    val context = LocalContext.current
    // The non-forced height comes from the system screen height in dp with integer maths: on an
    // 800 dp screen the sheet is 800 * 60 / 100 = 480 dp, and any fraction is dropped.
    val sizeModifier = if (update.isForceUpdate) Modifier.fillMaxSize() else
        Modifier.fillMaxWidth().height((Resources.getSystem().configuration.screenHeightDp * 60 / 100).dp)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            // Taps on the scrim don't reach the screen below.
            .clickable(remember { MutableInteractionSource() }, null) {},
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The sheet centres its content vertically with 16 dp between items, inside 24 dp of
        // padding on a white fill with rounded top corners.
        Column(
            modifier = sizeModifier
                .background(AppColors.white, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TitleText(text = strings.timeToUpdate, textAlign = TextAlign.Center)
            BodyText(text = strings.updateDescription, textAlign = TextAlign.Center)
            ActionButton(modifier = Modifier.fillMaxWidth(), text = strings.update, onClick = {
                // The store page of this app; the web page where no store app handles the link.
                val id = context.packageName
                runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id"))) }
                    .onFailure {
                        // This runs only when starting the market link throws, for example when no
                        // installed app handles that scheme.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
                    }
            })
            if (!update.isForceUpdate) {
                // The dismissal goes through the view model, so the early return above hides the
                // sheet once the flow carries userClickedToDismiss.
                TextButton(onClick = { appSettingsViewModel.updateUserClickedToDismiss() }) {
                    BodyText(text = strings.notNow, color = AppColors.primary)
                }
            }
        }
    }
}
