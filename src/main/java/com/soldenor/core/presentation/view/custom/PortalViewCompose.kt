/*
 * Draws a top bar with the chosen community's logo and name and, to the right, chat, notification
 * and (for parents only) applications icons that show count badges. Its values are collected from
 * StateFlows on AppInfoViewModel and CMCountViewModelHilt, so a change in the community, user,
 * user type or counts recomposes the bar. The icons chain from right to left starting at the
 * parent's end: chat, then notification, then application. Each icon tap hands loggedUser, its
 * screen callback and showSignInDialog to runIfSignedIn.
 */
package com.soldenor.core.presentation.view.custom

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import auth.runIfSignedIn
import com.soldenor.R
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModelHilt
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import theme.AppColors

@Composable
fun PortalViewCompose(
    modifier: Modifier,
    appViewModel: AppInfoViewModel = hiltViewModel(),
    countViewModel: CMCountViewModelHilt = viewModel(),
    showPortalDialog: () -> Unit,
    openChatsScreen: () -> Unit,
    openNotificationsScreen: () -> Unit,
    openApplicationsScreen: () -> Unit,
    showSignInDialog: () -> Unit,
    openSchoolProfile: (schoolId: String) -> Unit
) {
    val portalValue: CommunityUI = appViewModel.communityState.collectAsState().value
    // Map from notification-type keys to unread counts. The chat badge matches keys by prefix,
    // while the notification and application badges read one exact key each.
    val mNotification: HashMap<String, Int> = countViewModel.screensMessagesCount.collectAsState().value
    val loggedUser: UserEntity? = appViewModel.userEntityState.collectAsState().value
    val userType: UserType = appViewModel.userTypeState.collectAsState().value

    ConstraintLayout(
        modifier = modifier
    ) {
        val (
            logo,
            change,
            title,
            chat,
            application,
            notification
        ) = createRefs()

        InstaImage(
            Modifier
                .size(50.dp)
                .clip(CircleShape)
                .clickable {
                    // Equality with CommunityUI.empty() stands for "no community chosen yet". In
                    // that case the logo opens the portal picker. Otherwise it opens the school
                    // profile for portalValue.id.
                    if (portalValue == CommunityUI.empty()) {
                        showPortalDialog()
                    } else {
                        openSchoolProfile(portalValue.id)
                    }
                }
                .constrainAs(logo) {
                    linkTo(parent.top, parent.bottom)
                    start.linkTo(parent.start)
                },
            portalValue.image,
            ContentScale.Crop,
            R.drawable.app_icon
        )
        // The change icon appears only once a community is set. Linking top and bottom to
        // logo.bottom centres it vertically on the logo's lower edge, so it straddles that edge.
        // Linking start and end to the logo's sides centres it horizontally.
        if (portalValue != CommunityUI.empty()) {
            Image(
                painterResource(id = R.drawable.ic_change),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .padding(3.dp)
                    .clickable { showPortalDialog() }
                    .constrainAs(change) {
                        linkTo(logo.bottom, logo.bottom)
                        linkTo(logo.start, logo.end)
                    }
            )
        }
        TitleMediumText(
            modifier = Modifier
                .constrainAs(title) {
                    linkTo(parent.top, parent.bottom)
                    // The title takes the space between the logo and the application icon (or the
                    // notification icon when the application icon is not drawn), with 10dp on each
                    // side. Dimension.fillToConstraints keeps long names from running under the icons.
                    linkTo(
                        logo.end,
                        if (userType == UserType.PARENT) application.start else notification.start,
                        10.dp,
                        10.dp
                    )
                    width = Dimension.fillToConstraints
                },
            text = portalValue.name,
            textAlign = TextAlign.Start
        )
        BadgedBox(
            badge = {
                val teacherCount = mNotification.count {
                    it.key.startsWith(NotificationType.CHAT.value, true) && it.value > 0
                }
                if (teacherCount > 0) {
                    Badge {
                        Text(text = teacherCount.toString())
                    }
                }
            },
            modifier = Modifier
                .size(26.dp)
                .background(AppColors.iconBackground, CircleShape)
                .padding(4.dp)
                .clickable {
                    // Passing loggedUser as it stands lets runIfSignedIn choose between the screen
                    // callback and the sign-in dialog. The notification and application icons
                    // below follow the same pattern.
                    runIfSignedIn(loggedUser, { openChatsScreen() }, { showSignInDialog() })
                }
                .constrainAs(chat) {
                    // Chat is the right-most anchor of the icon chain. Notification and
                    // application position themselves relative to it, so moving chat moves all
                    // three.
                    end.linkTo(parent.end, 4.dp)
                    linkTo(parent.top, parent.bottom)
                }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_message),
                contentDescription = null
            )
        }
        NotificationIcon(
            modifier = Modifier
                .size(26.dp)
                .background(AppColors.iconBackground, CircleShape)
                .padding(4.dp)
                .clickable {
                    runIfSignedIn(loggedUser, { openNotificationsScreen() }, { showSignInDialog() })
                }
                .constrainAs(notification) {
                    end.linkTo(chat.start, 8.dp)
                    linkTo(parent.top, parent.bottom)
                },
            badgeCount = mNotification[NotificationType.NOTICICATION.value] ?: 0
        )

        ApplicationIcon(
            modifier = Modifier
                .size(26.dp)
                .background(AppColors.iconBackground, CircleShape)
                .padding(4.dp)
                .clickable {
                    runIfSignedIn(loggedUser, { openApplicationsScreen() }, { showSignInDialog() })
                }
                .constrainAs(application) {
                    // Application sits 8dp left of notification. For non-parents ApplicationIcon
                    // draws nothing, so this constraint is never applied, and the title links to
                    // notification instead.
                    end.linkTo(notification.start, 8.dp)
                    linkTo(parent.top, parent.bottom)
                },
            currUserType = userType,
            badgeCount = mNotification[NotificationType.APPLICATION.value] ?: 0
        )
    }
}

@Composable
fun NotificationIcon(modifier: Modifier, badgeCount: Int) {
    BadgedBox(
        badge = {
            if (badgeCount > 0) {
                Badge {
                    Text(text = badgeCount.toString())
                }
            }
        },
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_notification_tab),
            contentDescription = null
        )
    }
}

@Composable
fun ApplicationIcon(modifier: Modifier, currUserType: UserType, badgeCount: Int) {
    // Only parents see the applications badge.
    if (currUserType == UserType.PARENT) {
        BadgedBox(
            badge = {
                if (badgeCount > 0) {
                    Badge {
                        Text(text = badgeCount.toString())
                    }
                }
            },
            modifier = modifier
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_admission),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
