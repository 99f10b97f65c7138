/*
 * Builds the portal header row, the community card and the badged icons for chats, notifications
 * and the parent applications entry. Each composable injects its view models through Koin and
 * collects their state flows, so it recomposes when the user, user type, communities or per-screen
 * counts change. Badge counts are looked up in the screenCounts map by a NotificationType value,
 * and a missing key counts as 0. Every icon click first checks the signed-in user: with no user it
 * opens the sign-in dialog, otherwise it opens the target screen.
 */
package app.ui.portal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import chat.ChatsBadge
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.view.ui.CommunityHeaderTitle
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import community.presentation.ui.CommunityCardContent
import org.koin.compose.koinInject
import theme.CardContainerColor
import utils.clickableItem

/**
 * Emits nothing at all for non-parent user types, so the icon takes no space in the row. The badge
 * shows only for a positive count: 3 shows "3", while 0 or a negative value shows the bare icon.
 */
@Composable
fun drawParentPortalIcon(modifier: Modifier, currUserType: UserType, count: Int) {
    // The applications entry is only shown to parents
    if (currUserType == UserType.PARENT) {
        BadgedBox(
            badge = {
                if (count > 0) {
                    Badge { Text(count.toString()) }
                }
            },
            modifier = modifier,
        ) { Icon(Icons.Default.Person, contentDescription = null) }
    }
}

@Composable
fun drawPortalSection(modifier: Modifier, showSignInDialog: () -> Unit, openApplicationsScreen: () -> Unit) {
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    val cMCountViewModel = koinInject<CMCountViewModel>()
    // Reading through the delegate recomposes this section whenever the counts map is replaced.
    val screenCounts by cMCountViewModel.screenCounts.collectAsState()
    val user by appInfoViewModel.user.collectAsState()
    val userType by appInfoViewModel.userType.collectAsState()
    Box(modifier) {
        drawParentPortalIcon(
            modifier = Modifier.padding(start = 8.dp).clickableItem(true) {
                // Because user is a delegated local, the lambda reads its current value when
                // clicked, not the value captured at composition.
                if (user == null) showSignInDialog() else openApplicationsScreen()
            },
            currUserType = userType,
            count = screenCounts[NotificationType.APPLICATION.value] ?: 0,
        )
    }
}

/**
 * Uses the same positive-count rule for its badge as the parent portal icon.
 */
@Composable
fun drawNotificationBadge(count: Int, modifier: Modifier) {
    BadgedBox(
        badge = {
            if (count > 0) {
                Badge { Text(count.toString()) }
            }
        },
        modifier = modifier,
    ) { Icon(Icons.Default.Notifications, contentDescription = null) }
}

@Composable
fun drawCommunityPortal(modifier: Modifier, showPortalDialog: () -> Unit, openSchoolProfile: (CommunityUI) -> Unit) {
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    val communities = appInfoViewModel.communities.collectAsState()
    val user = appInfoViewModel.user.collectAsState()
    // When the collected communities value reports empty, no card is emitted and the caller's
    // modifier is not applied.
    if (!communities.value.isEmpty()) {
        Card(
            modifier = modifier,
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            colors = CardDefaults.cardColors(containerColor = CardContainerColor),
            shape = RoundedCornerShape(10),
        ) {
            // Passes the State holders rather than their values, so CommunityCardContent reads
            // them itself and recomposes on its own changes.
            CommunityCardContent(communities, showPortalDialog, openSchoolProfile, user)
        }
    }
}

@Composable
fun drawPortalHeader(
    modifier: Modifier,
    showPortalDialog: () -> Unit,
    openChatsScreen: () -> Unit,
    openNotificationsScreen: () -> Unit,
    openApplicationsScreen: () -> Unit,
    showSignInDialog: () -> Unit,
    openSchoolProfile: (CommunityUI) -> Unit,
) {
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    val cMCountViewModel = koinInject<CMCountViewModel>()
    // The collected communities value is used both as the title text and as the argument given to
    // openSchoolProfile.
    val communities by appInfoViewModel.communities.collectAsState()
    val screenCounts = cMCountViewModel.screenCounts.collectAsState()
    val user by appInfoViewModel.user.collectAsState()
    val userType = appInfoViewModel.userType.collectAsState()
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // weight(1f) gives the title all the width left after the icons, keeping the icons at
            // the row's end, with the title wrapping to at most two lines.
            CommunityHeaderTitle(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .clickableItem(true) { openSchoolProfile(communities) },
                text = communities.name,
                textAlign = TextAlign.Start,
                maxLines = 2,
            )
            BadgedBox(
                badge = { ChatsBadge(screenCounts) },
                modifier = Modifier.padding(end = 4.dp).clickableItem(true) {
                    if (user == null) showSignInDialog() else openChatsScreen()
                },
            ) { Icon(Icons.Default.Email, contentDescription = null) }
            // Reads the NOTICICATION key from the same counts map, and a missing key shows no
            // badge.
            drawNotificationBadge(
                count = screenCounts.value[NotificationType.NOTICICATION.value] ?: 0,
                modifier = Modifier.padding(start = 8.dp).clickableItem(true) {
                    if (user == null) showSignInDialog() else openNotificationsScreen()
                },
            )
            // Same parent-only icon and sign-in gate as drawPortalSection, so non-parents see only
            // the chats and notifications icons.
            drawParentPortalIcon(
                modifier = Modifier.padding(start = 8.dp).clickableItem(true) {
                    if (user == null) showSignInDialog() else openApplicationsScreen()
                },
                currUserType = userType.value,
                count = screenCounts.value[NotificationType.APPLICATION.value] ?: 0,
            )
        }
    }
}
