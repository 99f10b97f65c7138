/*
 * Draws one full-screen composable chosen from the current AppScreensNavigation value, and wires
 * that screen's callbacks back to the caller. Screens never switch destinations themselves: each
 * request to move goes out through onNavigate with a new destination value, and every back action
 * sends AppScreensNavigation.None. Whatever holds the current destination therefore decides what
 * is drawn next, and this function keeps no state of its own. Shared view models, the shared
 * repository and the platform actions for links, the phone gallery and dismissal are passed only
 * to the screens that take them, and any ID or model carried by a destination is read from the
 * matched variant.
 */
package com.soldenor.modules.home.base.presentation

import androidx.compose.runtime.Composable

import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.attendance.add.presentation.view.ChildAttendanceMainContent
import com.soldenor.modules.attendance.add.presentation.view.TeacherAttendanceActivity
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.chat.list.presentation.view.ChatsScreenActivity
import com.soldenor.modules.chat.presentation.view.ChatActivity
import com.soldenor.modules.chat.presentation.view.CreateChatActivity
import com.soldenor.modules.community.applications.presentation.view.ApplicationsScreenActivity
import com.soldenor.modules.community.presentation.view.activity.NurseryProfileActivity
import com.soldenor.modules.community.presentation.view.ui.NurseriesSearchScreen
import com.soldenor.modules.gallery.presentation.view.GalleryScreenActivity
import com.soldenor.modules.gallery.presentation.view.child.AddChildrenImagesScreen
import com.soldenor.modules.gallery.presentation.view.fragment.addGalleryScreenActivity
import com.soldenor.modules.images.presentation.view.ImagesPreviewActivity
import com.soldenor.modules.invoices.presentation.view.InvoicesMainContent
import com.soldenor.modules.notifications.presentation.view.NotificationsMainContent
import com.soldenor.modules.profile.presentation.view.ChildProfileActivity
import com.soldenor.modules.profile.presentation.view.EditProfileScreen
import com.soldenor.modules.profile.presentation.view.ProfileActivity
import com.soldenor.modules.reports.add_report.presentation.view.activity.AddReportScreenActivity
import com.soldenor.modules.reports.add_report.presentation.view.activity.EditReportActivity
import com.soldenor.modules.reports.assessment.presentation.view.ChildAssessmentsScreenActivity
import com.soldenor.modules.reports.assessment.presentation.view.addAssessmentScreenActivity
import com.soldenor.modules.reports.details.presentation.view.activity.reportDetailsScreenActivity
import com.soldenor.modules.reports.events.list.presentation.view.EventsScreenActivity
import com.soldenor.modules.terms.TermsScreen
import com.soldenor.modules.timetable.presentation.view.TimeTableMainContent
import com.soldenor.modules.videos.presentation.view.videoPlayerActivity

/**
 * The launchLink callback is used by three branches: nursery profile, add assessments and child
 * assessments. openPhoneGallery is used by the add children images, gallery, nursery profile,
 * child profile and report details branches. onDismiss is passed only to the nursery profile
 * screen, so its empty default is enough for callers that never show that screen.
 */
@Composable
fun HandelScreensNavigation(
    mNotificationsCount: CMCountViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    appSharedRepository: AppSharedRepository,
    navigation: AppScreensNavigation,
    launchLink: (url: String) -> Unit,
    openPhoneGallery: () -> Unit,
    onDismiss: () -> Unit = {},
    onNavigate: (screen: AppScreensNavigation) -> Unit
) {
    // Each branch matches with is, so navigation is smart-cast to that variant and its fields,
    // such as event, gallery or childID, can be read directly inside the branch.
    when (navigation) {
        is AppScreensNavigation.AddChildrenImages -> {
            // The preview callback wraps whatever the screen hands back in an ImagePreview
            // destination. Back clears the destination rather than returning to a previous screen.
            AddChildrenImagesScreen(
                onImagePreview = { onNavigate(AppScreensNavigation.ImagePreview(it)) },
                openGallery = openPhoneGallery,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.Applications -> {
            ApplicationsScreenActivity(
                mNotificationsCount = mNotificationsCount,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.Events -> {
            // A selected event becomes the payload of an EventDetails destination, and the branch
            // below reads it back as navigation.event.
            EventsScreenActivity(
                mNotificationsCount = mNotificationsCount,
                onBack = { onNavigate(AppScreensNavigation.None) },
                onSelectEvent = { onNavigate(AppScreensNavigation.EventDetails(it)) }
            )
        }

        is AppScreensNavigation.EventDetails -> {
            // Event details is the only screen here that leads to three other destinations. Its
            // videos, nursery and gallery arguments become the payloads of Video, NurseryProfile
            // and Gallery.
            com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreenActivity(
                event = navigation.event,
                onShowVideos = { onNavigate(AppScreensNavigation.Video(it)) },
                onViewNurseryProfile = { onNavigate(AppScreensNavigation.NurseryProfile(it)) },
                onViewGallery = { onNavigate(AppScreensNavigation.Gallery(it)) },
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.Gallery -> {
            // The gallery comes from the variant. The repository and phone-gallery opener are
            // passed in so the screen can use them without its own reference.
            GalleryScreenActivity(
                gallery = navigation.gallery,
                mSharedPref = appSharedRepository,
                openGallery = openPhoneGallery,
                onImagePreview = {
                    onNavigate(
                        AppScreensNavigation.ImagePreview(it)
                    )
                },
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.AddGallery -> {
            // addGalleryScreenActivity takes the same gallery payload as the Gallery branch but
            // gets no repository or phone-gallery opener.
            addGalleryScreenActivity(
                gallery = navigation.gallery,
                onBack = { onNavigate(AppScreensNavigation.None) },
                onImagePreview = { onNavigate(AppScreensNavigation.ImagePreview(it)) }
            )
        }

        is AppScreensNavigation.NurseriesSearch -> {
            NurseriesSearchScreen(
                onBack = { onNavigate(AppScreensNavigation.None) },
                onShowNurseryProfile = { onNavigate(AppScreensNavigation.NurseryProfile(it)) }
            )
        }

        is AppScreensNavigation.NurseryProfile -> {
            // The onShowVideo callback gets two values. The first is ignored, and only the videos
            // list is carried into the Video destination. openYoutube is mapped to the generic
            // launchLink, so those links open through the same action as every other external link
            // here.
            NurseryProfileActivity(
                nurseryId = navigation.nurseryID,
                onBack = { onNavigate(AppScreensNavigation.None) },
                onShowVideo = { _, videos ->
                    onNavigate(
                        AppScreensNavigation.Video(videos)
                    )
                },
                openGallery = openPhoneGallery,
                openYoutube = launchLink,
                onImagePreview = { onNavigate(AppScreensNavigation.ImagePreview(it)) },
                onDismiss = onDismiss
            )
        }

        is AppScreensNavigation.AddAssessments -> {
            // The screen's start-assessment action is launchLink itself, so starting an assessment
            // opens a link rather than another destination.
            addAssessmentScreenActivity(
                mAppInfoViewModel = mAppInfoViewModel,
                onStartChildAssessment = launchLink,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.ChildAssessments -> {
            // An attachment is not shown in-app. Only its attachmentPath is taken and handed to
            // launchLink.
            ChildAssessmentsScreenActivity(
                childId = navigation.childID,
                onOpenAttachment = { launchLink(it.attachmentPath) },
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.AddReport -> {
            // The add report screen gets only a back callback and can't navigate anywhere else
            // from here.
            AddReportScreenActivity(onBack = {
                onNavigate(
                    AppScreensNavigation.None
                )
            })
        }

        is AppScreensNavigation.ChildProfile -> {
            ChildProfileActivity(
                childId = navigation.childID,
                onImagePreview = { onNavigate(AppScreensNavigation.ImagePreview(it)) },
                openGallery = openPhoneGallery,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.ChildAttendance -> {
            // The variant's childID is passed under the screen's mChildID parameter, along with
            // the shared notifications count.
            ChildAttendanceMainContent(
                mChildID = navigation.childID,
                mNotificationsCount = mNotificationsCount,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.Chats -> {
            // Opening a chat passes both the chat's id and the whole chat object, so the Chat
            // branch below gets chatID and chatUIModel from one selection.
            ChatsScreenActivity(
                onCreateChat = { onNavigate(AppScreensNavigation.CreateChat) },
                onOpenChat = { onNavigate(AppScreensNavigation.Chat(it.id, it)) },
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.CreateChat -> {
            // Back from creating a chat sends None, not the chat list, so the caller sees the same
            // reset as any other back action.
            CreateChatActivity(
                mAppSharedRepository = appSharedRepository,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.Chat -> {
            // ChatActivity takes both the id and the model, as both were stored in the Chat
            // destination by the chat list.
            ChatActivity(
                chatId = navigation.chatID,
                chatUIModel = navigation.chatUIModel,
                mNotificationsCount = mNotificationsCount,
                onImagePreview = { onNavigate(AppScreensNavigation.ImagePreview(it)) },
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.TimeTable -> {
            // The user type is read from the repository each time this branch composes, not stored
            // in the destination.
            TimeTableMainContent(
                userType = appSharedRepository.getUserType(),
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.TeacherAttendance -> {
            TeacherAttendanceActivity(
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.Profile -> {
            // Edit profile is a destination with no payload. Its back action sends None rather
            // than returning to Profile.
            ProfileActivity(
                onEditProfile = { onNavigate(AppScreensNavigation.EditProfile) },
                onImagePreview = { onNavigate(AppScreensNavigation.ImagePreview(it)) },
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.EditProfile -> {
            EditProfileScreen(onBack = { onNavigate(AppScreensNavigation.None) })
        }

        is AppScreensNavigation.Invoices -> {
            // The invoice ID is taken from the variant and passed to the screen together with the
            // notifications count.
            InvoicesMainContent(
                mNotificationsCount = mNotificationsCount,
                invoiceId = navigation.invoiceID,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.Notifications -> {
            // Image previews requested from notifications go through the same ImagePreview
            // destination as the other screens.
            NotificationsMainContent(
                mNotificationsCount = mNotificationsCount,
                onImagePreview = {
                    onNavigate(
                        AppScreensNavigation.ImagePreview(it)
                    )
                },
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.Terms -> {
            // The repository is passed by name and false by position. The trailing lambda is the
            // screen's closing callback.
            TermsScreen(mAppSharedRepository = appSharedRepository, false) {
                onNavigate(AppScreensNavigation.None)
            }
        }

        is AppScreensNavigation.ImagePreview -> {
            // Preview is reached from many screens, but its back always sends None. For example,
            // opening an image from Gallery and then pressing back yields None, not Gallery.
            ImagesPreviewActivity(
                mParams = navigation.param,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.Video -> {
            // The videos list here comes from event details, nursery profile or any other producer
            // of a Video destination.
            videoPlayerActivity(
                videos = navigation.videos,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.ReportDetails -> {
            // An edit request carries its value into EditReport, which the next branch reads as
            // reportID. Adding an image reuses openPhoneGallery.
            reportDetailsScreenActivity(
                mReportID = navigation.reportID,
                appSharedRepository = appSharedRepository,
                mNotificationsCount = mNotificationsCount,
                onImagePreview = { onNavigate(AppScreensNavigation.ImagePreview(it)) },
                onEditReport = { onNavigate(AppScreensNavigation.EditReport(it)) },
                onAddImage = openPhoneGallery,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        is AppScreensNavigation.EditReport -> {
            // Back from editing a report sends None, not ReportDetails. Any variant without a
            // branch, including None, falls to the empty else and draws nothing.
            EditReportActivity(
                reportID = navigation.reportID,
                onBack = { onNavigate(AppScreensNavigation.None) }
            )
        }

        else -> {

        }

    }
}
