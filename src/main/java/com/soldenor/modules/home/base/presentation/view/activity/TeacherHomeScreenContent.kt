/*
 * Builds the composable that draws a teacher's home area for any HomeScreens destination it is
 * handed, so a navigation stack can supply each destination to render. On each call it stores the
 * destination in currentScreen, wraps the content in a key on that destination and picks a screen
 * by the destination's subtype. The callbacks inside those screens move through the same stack
 * with navigator push and pop, so every pushed destination comes back through this lambda. The
 * view models, repository and state holders are captured once and are shared by every destination
 * the returned lambda draws.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember

import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.gallery.presentation.view.fragment.TeacherGalleriesScreen
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.HandelScreensNavigation
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import com.soldenor.modules.home.base.presentation.view.ui.HomeGuestFragmentCompose
import com.soldenor.modules.home.teacher.presentation.view.TeacherHomeScreen
import com.soldenor.modules.menu.presentation.view.TeacherMenuScreen
import com.soldenor.modules.posts.presentation.view.AddEditPostScreen
import com.soldenor.modules.posts.presentation.view.teacherPostScreen
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.add_report.presentation.view.activity.EditReportScreen
import com.soldenor.modules.reports.daily_reports.teacher.presentation.view.TeacherReportsScreen
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.modules.stories.presentation.view.AddStoriesScreen
import com.soldenor.modules.stories.presentation.view.ui.StoriesScreen
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

import r5.b_2

/**
 * Not composable itself: it returns a composable lambda, so the arguments stay captured for that
 * lambda's lifetime, while the State and MutableState values are read at composition time. In the
 * lower branches, back, close, save and delete actions all pop the navigator, returning to the
 * destination beneath. Forward actions push new destinations, for example MyPosts' add action
 * pushes AddEditPost() with no arguments.
 */
@SuppressLint("ComposeViewModelForwarding")
internal fun TeacherHomeScreenContent(
    profileViewModel: ProfileViewModel,
    addEditPostViewModel: AddEditPostViewModel,
    classesViewModel: ClassesViewModel,
    eventsViewModel: EventsViewModel,
    cmCountViewModel: CMCountViewModel,
    appInfoViewModel: AppInfoViewModel,
    appSharedRepository: AppSharedRepository,
    navigator: b_2<HomeScreens>,
    menuOpenState: MutableState<Boolean>,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    onMenuToggle: (Boolean) -> Unit,
    onMenuSelect: (page: String) -> Unit,
    currentScreen: MutableState<HomeScreens>,
    communityState: androidx.compose.runtime.State<CommunityUI>,
    userState: androidx.compose.runtime.State<UserEntity>
): @Composable (HomeScreens) -> Unit = {
        it: HomeScreens ->
        currentScreen.value = it
        key(it) {
            // Because of the key on the destination, moving to a different destination drops
            // remembered state such as the menu's cached callback and builds it again. Any
            // HomeScreens subtype not listed falls into the final else branch and draws nothing.
            // In the Stories branch, isMyStory compares the story's id with the current user's id,
            // so when both are 42 the screen is told the story is the user's own.
            when (it) {
                is HomeScreens.Navigation -> {
                    // The story callback pushes a Stories destination with the story and the
                    // showCreate flag; the Stories branch below reads only storyUIModel from it.
                    HandelScreensNavigation(
                        cmCountViewModel,
                        appInfoViewModel,
                        appSharedRepository,
                        it.navigation,
                        onQueryChange,
                        onBack,
                        onViewStoryClicked = { storyUIModel: StoryUIModel, showCreate: Boolean ->
                            navigator.push(HomeScreens.Stories(storyUIModel, showCreate))
                        }
                    )
                }
                is HomeScreens.Home -> {
                    // An empty CommunityUI selects the guest screen and any other value selects
                    // the full teacher home. Because the value is read during composition, a
                    // change in communityState recomposes this branch and can switch between the
                    // two.
                    when {
                        communityState.value.isEmpty() -> {
                            // Each of the guest screen's three actions pushes a Navigation
                            // destination for switching account, signing in or signing up, which
                            // is then drawn by the Navigation branch above.
                            HomeGuestFragmentCompose(
                                profileViewModel,
                                onSwitchAccountClicked = {
                                    navigator.push(HomeScreens.Navigation(AppScreensNavigation.SWITCH_ACCOUNT_TO_GUARDIAN))
                                },
                                onSignInClicked = {
                                    navigator.push(HomeScreens.Navigation(AppScreensNavigation.SIGN_IN))
                                },
                                onSignUpClicked = {
                                    navigator.push(HomeScreens.Navigation(AppScreensNavigation.SIGN_UP))
                                }
                            )
                        }
                        else -> {
                            // Every destination pushed from here is drawn by one of this when's
                            // own branches. The profile image and apply-for-pro actions both push
                            // the switch-account Navigation destination. The notification callback
                            // pushes MyPosts for any type and id it receives, the new-post
                            // callback does nothing, and a seen story item opens Stories with
                            // showCreate set to false.
                            TeacherHomeScreen(
                                onGalleryClicked = { navigator.push(HomeScreens.Gallery) },
                                onSettingsClicked = { navigator.push(HomeScreens.Menu) },
                                onProfileImageClicked = {
                                    navigator.push(HomeScreens.Navigation(AppScreensNavigation.SWITCH_ACCOUNT_TO_GUARDIAN))
                                },
                                onReportsClicked = { navigator.push(HomeScreens.Reports) },
                                onStoriesItemSeen = { navigator.push(HomeScreens.Stories(it,false)) },
                                onNotificationClicked = { type, id -> navigator.push(HomeScreens.MyPosts) },
                                onNewPostClicked = { isActive -> },
                                onClickAppyForPro = {
                                    navigator.push(HomeScreens.Navigation(AppScreensNavigation.SWITCH_ACCOUNT_TO_GUARDIAN))
                                },
                                onNewStoryClicked = { navigator.push(HomeScreens.AddStories(it)) }
                            )
                        }
                    }
                }

                is HomeScreens.AddEditPost -> AddEditPostScreen(
                    post = it.post,
                    addEditPostViewModel = addEditPostViewModel,
                    classesViewModel = classesViewModel,
                    classShareViewModel = appInfoViewModel,
                    eventsViewModel = eventsViewModel,
                    onBack = { navigator.pop() },
                    onSavePost = { }
                )

                is HomeScreens.EditReport -> EditReportScreen(
                    reportId = it.reportId,
                    onClickBack = { navigator.pop() }
                )

                is HomeScreens.Gallery -> TeacherGalleriesScreen(
                    { navigator.push(HomeScreens.Menu) },
                    { navigator.push(HomeScreens.Navigation(AppScreensNavigation.SWITCH_ACCOUNT_TO_GUARDIAN)) },
                    onBackClicked = { navigator.pop() },
                )

                is HomeScreens.Menu -> TeacherMenuScreen(
                    appSharedRepository = appSharedRepository,
                    cmCountViewModel = cmCountViewModel,
                    navigator = navigator,
                    onQueryChange,
                    // Cached per state instance so the menu gets a stable callback
                    onMenuOpen = remember(menuOpenState) { { menuOpenState.value = true } },
                    onClose = { navigator.pop() },
                    onMenuToggle = onMenuToggle,
                    onPageFound = onMenuSelect
                )

                is HomeScreens.MyPosts -> teacherPostScreen(
                    onBackClicked = { navigator.pop() },
                    onItemSelectedClick = {
                        navigator.push(HomeScreens.Gallery)
                    },
                    onSwitchUser = {
                        navigator.push(HomeScreens.Navigation(AppScreensNavigation.SWITCH_ACCOUNT_TO_GUARDIAN))
                    },
                    onAddPostClicked = {
                        navigator.push(HomeScreens.AddEditPost())
                    },
                    onMenuClicked = {
                        navigator.push(HomeScreens.Menu)
                    }
                )

                is HomeScreens.Reports -> TeacherReportsScreen(
                    viewModel = cmCountViewModel,
                    onBackClicked = { navigator.pop() },
                    onMenuToggle = { navigator.push(HomeScreens.Menu) }
                )

                //Stories
                is HomeScreens.Stories -> StoriesScreen(
                    story = it.storyUIModel,
                    isMyStory = it.storyUIModel.id == userState.value.id,
                    onBackClicked = { navigator.pop() },
                    onDeleteClicked = { storyId -> navigator.pop() },
                )

                is HomeScreens.AddStories -> AddStoriesScreen(
                    it.storyModel,
                    appInfoViewModel,
                    onCloseClicked = { navigator.pop() },
                    onSaveClicked = { navigator.pop() },
                )

                else -> Unit
            }
        }
    }
