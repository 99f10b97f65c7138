/*
 * Builds the Compose menu screen for signed-in users, plus two wrappers that adapt it for parents
 * and for teachers. MenuScreen gets the user, the communities and the sign-in state from view
 * models resolved through Koin, and the per-screen notification counts from the CMCountViewModel
 * it is given. It draws its rows with MenuItem and hands every row tap to a callback.
 * ParentMenuScreen and TeacherMenuScreen fill in those callbacks, turning taps into route objects
 * for a shared navigation lambda or into external links. Local flags open the language sheet and
 * the sign-out dialog, and the sign-in state that follows a confirmed sign-out triggers navigation
 * back to sign-in.
 */
package com.soldenor.modules.menu.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.noRippleClickable
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.titleText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.splash.presentation.view.LanguageView
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import theme.AppColors
import app.navigation2.ChildAssessments
import app.navigation2.ChildAttendance
import app.navigation2.EventsRoute
import app.navigation2.Invoices
import app.navigation2.NurseryProfile
import app.navigation2.Profile
import app.navigation2.TeacherAttendanceRoute
import app.navigation2.TimeTableRoute
import app.navigation3.MyPostsRoute
import components.ConfirmationDialog
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import org.koin.compose.koinInject

/**
 * Draws one menu row: a tinted icon on a small rounded background, the title filling the middle,
 * an optional badge dot and a trailing arrow. The caller's modifier carries both the spacing and
 * the click handler, so the whole row is the tap target. The default tint is the theme's primary
 * text color, and passing null keeps the drawable's own colors.
 */
@Composable
fun MenuItem(
    modifier: Modifier,
    title: String,
    icon: Int,
    showBadge: Boolean,
    tint: Color? = AppColors.textPrimary,
) {
    val iconRes = painterResource(id = icon)
    // A null tint gives a null filter, so the icon draws in its original colors, as the two social
    // rows need.
    val colorFilter = tint?.let { ColorFilter.tint(it) }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = iconRes,
            contentDescription = title,
            colorFilter = colorFilter,
            modifier = Modifier
                .size(25.dp)
                .background(AppColors.iconBackground, RoundedCornerShape(2.dp))
                .padding(3.dp),
        )

        // weight(1f) lets the title take all the width left between the icon and the trailing
        // badge and arrow, which pushes those to the row's end.
        titleText(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp),
            text = title,
            fontSize = 5,
            color = AppColors.textPrimary,
        )
        // showBadge draws a 12dp badge dot. Callers pass true when the matching notification
        // count is above zero.
        if (showBadge) {
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .background(AppColors.badge, CircleShape)
                    .padding(end = 8.dp),
            )
        }
        // The leading icon already uses the title as its description, so this decorative arrow has
        // none and is not announced twice.
        Image(
            painter = painterResource(id = R.drawable.ic_forword_arrow),
            contentDescription = null,
        )
    }
}

/**
 * Shared by both roles; which rows appear depends on the loaded user rather than on the wrapper
 * that called it. My Posts shows only for TEACHER users, Invoices only for PARENT users, and About
 * Nursery only when the community list is not empty. Badges on Attendance, Events and Invoices
 * come from the counts map, keyed by NotificationType value.
 */
@Composable
fun MenuScreen(
    appSharedRepository: AppSharedRepository,
    mNotificationViewModel: CMCountViewModel,
    onProfileClick: () -> Unit,
    onPostsClick: () -> Unit,
    onEventsClick: () -> Unit,
    onInvoicesClick: () -> Unit,
    onAttendanceClick: () -> Unit,
    onTimeTableClick: () -> Unit,
    onAssessmentsClick: () -> Unit,
    onJoinNurseryClick: () -> Unit,
    onObbeRexClick: () -> Unit,
    onFaceBookFollowClick: () -> Unit,
    onInstgramFollowClick: () -> Unit,
    onReviewAppClick: () -> Unit,
    onAboutNurseryClick: () -> Unit,
    onTermsClick: () -> Unit,
    onLanguageChanged: (String) -> Unit,
    onMainSignInNavigate: () -> Unit,
) {
    // Both view models are resolved from Koin during composition rather than passed in by the
    // caller.
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    val signInViewModel = koinInject<SignInViewModel>()
    // Each collectAsState recomposes the menu when its flow emits, so the header and the
    // role-dependent rows follow user changes.
    val userEntity by appInfoViewModel.user.collectAsState()
    val communityUI by appInfoViewModel.communities.collectAsState()
    val signInState by signInViewModel.userState.uiModel.collectAsState()
    // Map from notification type value to unread count; the rows below treat a missing key as
    // zero.
    val countObject by mNotificationViewModel.screensMessagesCount.collectAsState()
    // showSignOutDialog controls the sign-out confirmation, and isLangDialogOpen controls the
    // language sheet. Both live only as long as this composable stays in the composition.
    var showSignOutDialog by remember { mutableStateOf(false) }
    var isLangDialogOpen by remember { mutableStateOf(false) }
    // Sizes the language sheet to half the screen; for example, a 780dp-tall screen gives a 390dp
    // sheet.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // The Box draws later children over earlier ones, so the language sheet, the dialog and the
    // snackbar sit on top of the menu column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // Header with the avatar and first name; tapping it calls the same profile callback as
            // the Profile row.
            Row(
                Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onProfileClick() }
                    .background(AppColors.surface)
                    .padding(10.dp),
            ) {
                // Given the user's profile image URL and clipped to a 50dp circle.
                InstaImage(
                    modifier =
                    Modifier
                        .size(50.dp)
                        .clip(CircleShape),
                    url = userEntity.profileImage,
                )
                TitleMediumText(modifier = Modifier.padding(start = 8.dp), text = userEntity.firstName)
            }
            // Only this inner column scrolls; the header row above stays fixed at the top.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.background)
                    .verticalScroll(rememberScrollState())
                    .padding(10.dp),
            ) {
                TitleMediumText(modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp), text = LocalStringResources.current.mainSection)
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(AppColors.surface, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                ) {
                    // Profile is shown for every user type and never has a badge.
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { onProfileClick() },
                        title = LocalStringResources.current.profile,
                        R.drawable.ic_user,
                        false,
                    )
                    // Shown only when the loaded user's type is TEACHER.
                    if (userEntity.type == UserType.TEACHER) {
                        MenuItem(
                            Modifier
                                .fillMaxWidth()
                                .background(AppColors.surface)
                                .padding(vertical = 10.dp)
                                .clickable { onPostsClick() },
                            title = LocalStringResources.current.myPosts,
                            R.drawable.post_icon,
                            false,
                        )
                    }
                    // Shows the badge when the attendance count is above zero; for example, a
                    // count of 3 gives true, and an absent key becomes 0 and gives false.
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .background(AppColors.surface)
                            .padding(vertical = 5.dp)
                            .clickable {
                                onAttendanceClick()
                            },
                        title = LocalStringResources.current.attendance,
                        R.drawable.ic_attendance,
                        (countObject[NotificationType.ATTENDANCE.value] ?: 0) > 0,
                    )
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { onTimeTableClick() },
                        title = LocalStringResources.current.timeTable,
                        R.drawable.ic_time_table,
                        false,
                    )
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { onEventsClick() },
                        title = LocalStringResources.current.events,
                        R.drawable.ic_events,
                        (countObject[NotificationType.EVENT.value] ?: 0) > 0,
                    )
                    // Shown only for PARENT users, with a badge from the invoice count.
                    if (userEntity.type == UserType.PARENT) {
                        MenuItem(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 10.dp)
                                .clickable { onInvoicesClick() },
                            title = LocalStringResources.current.invoices,
                            R.drawable.ic_invoices,
                            (countObject[NotificationType.INVOICE.value] ?: 0) > 0,
                        )
                    }
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { onAssessmentsClick() },
                        title = LocalStringResources.current.assessments,
                        R.drawable.ic_reports,
                        false,
                    )
                    // The applications row opens the flow passed in as onJoinNurseryClick.
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { onJoinNurseryClick() },
                        title = LocalStringResources.current.applications,
                        R.drawable.ic_applications,
                        false,
                    )
                }

                TitleMediumText(modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp), text = LocalStringResources.current.otherSection)

                // The bottom padding comes before the background, so the 20dp gap falls outside
                // the rounded card; the second padding is the card's inner spacing.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp)
                        .background(AppColors.surface, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                ) {
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { onObbeRexClick() },
                        title = LocalStringResources.current.aboutApp,
                        R.drawable.ic_info,
                        false,
                    )
                    // Passes a null tint so the Facebook and Instagram icons keep their own
                    // colors.
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { onFaceBookFollowClick() },
                        title = LocalStringResources.current.followFacebook,
                        R.drawable.ic_facebook,
                        false,
                        null,
                    )
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { onInstgramFollowClick() },
                        title = LocalStringResources.current.followInstagram,
                        R.drawable.ic_instagram,
                        false,
                        null,
                    )

                    // The About Nursery row appears only when at least one community has been
                    // loaded.
                    if (!communityUI.isEmpty()) {
                        MenuItem(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 10.dp)
                                .clickable { onAboutNurseryClick() },
                            title = LocalStringResources.current.aboutNursery,
                            R.drawable.ic_nursery,
                            false,
                        )
                    }
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { onTermsClick() },
                        title = LocalStringResources.current.terms,
                        R.drawable.ic_terms,
                        false,
                    )
                    // The language row only opens the local sheet; it calls no callback of its
                    // own.
                    MenuItem(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .clickable { isLangDialogOpen = true },
                        title = LocalStringResources.current.language,
                        R.drawable.ic_language,
                        false,
                    )
                }
                // Tapping here only opens the confirmation dialog; nothing is signed out until the
                // user confirms.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                        .noRippleClickable { showSignOutDialog = true },
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_sign_out),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppColors.signOutColor),
                    )
                    TitleMediumText(modifier = Modifier.padding(start = 4.dp), text = LocalStringResources.current.signOut, color = AppColors.signOutColor)
                }
            }
        }

        // A chosen language is passed to onLanguageChanged before the sheet closes; onFinish
        // closes the sheet without any change.
        if (isLangDialogOpen) {
            LanguageView(
                Modifier
                    .fillMaxWidth()
                    .height(screenHeight * 50 / 100),
                appSharedRepository,
                onLanguageChanged = {
                    onLanguageChanged(it)
                    isLangDialogOpen = false
                },
                onFinish = {
                    isLangDialogOpen = false
                },
            )
        }
        if (showSignOutDialog) {
            // Confirming starts signOut on the view model and hides the dialog; the result comes
            // back through signInState, which is handled below.
            ConfirmationDialog(
                message = LocalStringResources.current.signOutConfirmation,
                onConfirm = {
                    signInViewModel.signOut()
                    showSignOutDialog = false
                },
                onDismiss = {
                    showSignOutDialog = false
                },
            )
        }
        // A failed sign-out leaves the menu the same way a successful one does; the result is
        // consumed, or each recomposition during the navigation away would navigate again.
        if (signInState.isSuccess || signInState.error != null) {
            onMainSignInNavigate()
            signInViewModel.userState.assignData(UserEntity.empty())
        }
        // Keeps the progress snackbar visible while the sign-in state reports loading, that is,
        // while sign-out runs.
        ShowSnackbar(showProgressBar = signInState.loading)
    }
}

/**
 * Maps MenuScreen's callbacks to parent destinations. Attendance and assessments are built with
 * the current student's id, while invoices and the nursery profile get null arguments. The posts
 * and review callbacks do nothing, and the sign-in navigation callback always passes true.
 */
@Composable
fun ParentMenuScreen(
    appSharedRepository: AppSharedRepository,
    mNotificationsCount: CMCountViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    navigation: (Any) -> Unit,
    launchLink: (String) -> Unit,
    onJoinNurseryClick: () -> Unit,
    onMainSignInNavigate: (Boolean) -> Unit,
    onLanguageChanged: (String) -> Unit,
) {
    // The lambdas below read studentState.id when they run, so a tap uses the student that is
    // current at that moment.
    val studentState by mAppInfoViewModel.studentEntity.collectAsState()
    MenuScreen(
        appSharedRepository,
        mNotificationsCount,
        onProfileClick = {
            navigation(Profile())
        },
        onPostsClick = { },
        onEventsClick = {
            navigation(EventsRoute)
        },
        onInvoicesClick = {
            navigation(Invoices(null),
            )
        },
        onAttendanceClick = {
            navigation(ChildAttendance(studentState.id),
            )
        },
        onTimeTableClick = {
            navigation(TimeTableRoute)
        },
        onAssessmentsClick = {
            navigation(ChildAssessments(studentState.id),
            )
        },
        onJoinNurseryClick = onJoinNurseryClick,
        onObbeRexClick = {
            launchLink("https://app.example/")
        }, onFaceBookFollowClick = {
            launchLink("https://www.facebook.com/ExamplePage?mibextid=LQQJ4d")
        }, onInstgramFollowClick = {
            launchLink("https://www.instagram.com/examplepage/?igshid=NTc4MTIwNjQ2YQ%3D%3D")
        }, onReviewAppClick = {

        }, onAboutNurseryClick = {
            navigation(NurseryProfile(null),
            )
        }, onTermsClick = {
            // No source holds a terms screen or where its text comes from (README, "Not reached from
            // the start"), and no NavHost registers TermsRoute: navigating there threw.
        },
        onMainSignInNavigate = { onMainSignInNavigate(true) },
        onLanguageChanged = onLanguageChanged,
    )
}

/**
 * Maps MenuScreen's callbacks to teacher destinations. Posts open MyPostsRoute, attendance opens
 * TeacherAttendanceRoute with no student id, and assessments call addAssessments instead of
 * navigating. Invoices and review do nothing, and the sign-in navigation callback always passes
 * true.
 */
@Composable
fun TeacherMenuScreen(
    appSharedRepository: AppSharedRepository,
    mNotificationsCount: CMCountViewModel,
    navigation: (Any) -> Unit,
    launchLink: (String) -> Unit,
    onJoinNurseryClick: () -> Unit,
    addAssessments: () -> Unit,
    onMainSignInNavigate: (Boolean) -> Unit,
    onLanguageChanged: (String) -> Unit,
) {
    // Links and the nursery profile route are the same as in the parent menu, so a change to one
    // wrapper's links usually belongs in both.
    MenuScreen(
        appSharedRepository,
        mNotificationsCount,
        onProfileClick = {
            navigation(Profile())
        },
        onPostsClick = { navigation(MyPostsRoute) },
        onEventsClick = {
            navigation(EventsRoute)
        },
        onInvoicesClick = { },
        onAttendanceClick = {
            navigation(TeacherAttendanceRoute)
        },
        onTimeTableClick = {
            navigation(TimeTableRoute)
        },
        onAssessmentsClick = {
            addAssessments()
        },
        onJoinNurseryClick = onJoinNurseryClick,
        onObbeRexClick = {
            launchLink("https://app.example/")
        }, onFaceBookFollowClick = {
            launchLink("https://www.facebook.com/ExamplePage?mibextid=LQQJ4d")
        }, onInstgramFollowClick = {
            launchLink("https://www.instagram.com/examplepage/?igshid=NTc4MTIwNjQ2YQ%3D%3D")
        }, onReviewAppClick = {

        }, onAboutNurseryClick = {
            navigation(NurseryProfile(null),
            )
        }, onTermsClick = {
            // As in the parent menu: there is no terms screen to open.
        }, onMainSignInNavigate = { onMainSignInNavigate(true) },
        onLanguageChanged = onLanguageChanged,
    )
}
