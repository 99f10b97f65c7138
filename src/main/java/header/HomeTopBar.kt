package header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import app.navigation2.ChatsRoute
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import org.koin.compose.koinInject
import theme.AppColors

/**
 * The home screens' top bar (written from its callers, the teacher header and the parent home):
 * the current nursery's logo and name, the chats and notifications buttons with their unread counts,
 * and the settings button.
 *
 * Pressing the nursery opens the portal (nursery switcher) for a signed-in user and the sign-in
 * dialog for a guest; pressing the logo is [onPressProfile]. A user without a nursery gets the
 * "branches" error through [onViewError] instead of the portal. [onNavigate] is the home's
 * navigation, which both homes pass (its chats button opens the chats); the bar does not navigate
 * by itself.
 */
@Composable
fun HomeTopBar(
    modifier: Modifier = Modifier,
    showPortalDialog: () -> Unit = {},
    notificationPressed: () -> Unit = {},
    settingsPressed: () -> Unit = {},
    onPressProfile: () -> Unit = {},
    showSignInDialog: () -> Unit = {},
    onViewError: (String) -> Unit = {},
    onNavigate: (Any) -> Unit = {},
) {
    val appInfoViewModel: AppInfoViewModel = koinInject()
    val countViewModel: CMCountViewModel = koinInject()
    val nursery by appInfoViewModel.communities.collectAsState()
    val userType by appInfoViewModel.userType.collectAsState()
    val user by appInfoViewModel.user.collectAsState()
    val counts by countViewModel.screenCounts.collectAsState()
    val unread = counts[NotificationType.NOTICICATION.value] ?: 0
    val unreadChats = counts[NotificationType.CHAT.value] ?: 0
    val strings = LocalizedStrings.strings
    // A sign-in after the start changes the user: the type read at the start (guest) follows it.
    LaunchedEffect(user) { appInfoViewModel.getUserTypeIfEmpty() }

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        InstaImage(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable { onPressProfile() },
            url = nursery.image.orEmpty(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = nursery.name,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
                .clickable {
                    when {
                        userType == UserType.GUEST -> showSignInDialog()
                        nursery.id.isEmpty() -> onViewError("branches")
                        else -> showPortalDialog()
                    }
                },
            color = AppColors.titleText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The chats (a signed-out user gets the sign-in dialog), through the home's navigation.
        IconButton(onClick = { if (user.isEmpty()) showSignInDialog() else onNavigate(ChatsRoute) }) {
            BadgedBox(badge = { if (unreadChats > 0) Badge { Text(unreadChats.toString()) } }) {
                Icon(Icons.Filled.Email, contentDescription = strings.chats, tint = AppColors.iconTint)
            }
        }
        IconButton(onClick = notificationPressed) {
            BadgedBox(badge = { if (unread > 0) Badge { Text(unread.toString()) } }) {
                Icon(Icons.Filled.Notifications, contentDescription = strings.notifications, tint = AppColors.iconTint)
            }
        }
        IconButton(onClick = settingsPressed) {
            Icon(Icons.Filled.Settings, contentDescription = strings.settings, tint = AppColors.iconTint)
        }
    }
}
