/*
 * Groups sign-in verification, banner clicks, class and chat loading, report validation and
 * timetable requests into one callable whose branch is chosen by caseId. Constructors place values
 * into five untyped slots, and invoke casts each slot to what its branch expects, so a mismatched
 * slot fails only when invoked. A banner click is logged and recorded, then leads to a launch
 * outside the app, an in-app web screen, a review dialog or a mapped route passed to the navigate
 * callback. Every branch returns Unit.
 */
package app.tasks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.links.isBlockedUrl
import app.links.isExternalUrl
import logging.AppLogger
import app.navigation2.ApplicationsRoute
import app.navigation2.ChatsRoute
import app.navigation2.EventsRoute
import app.navigation2.HomeMainRoute
import app.navigation2.Invoices
import app.navigation2.NoneRoute
import app.navigation2.NotificationsRoute
import app.navigation2.NurseryProfile
import app.navigation2.Screen
import app.navigation2.WebScreen
import app.navigation3.GalleriesRoute
import app.navigation3.ReportsRoute
import com.soldenor.base.data.NotificationType
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.app_review.viewmodel.AppReviewViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.banners.presentation.uimodel.BannerUIModel
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.view.loadChat as initChatState
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.timetable.presentation.viewmodel.TimeTableViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel

// Several no-argument actions share this class; caseId selects which one runs.
class NavigationAction private constructor(
    val caseId: Int,
    val owner: Any?,
    val firstText: Any?,
    val secondText: Any?,
    val state: Any?,
    val item: Any?,
) : () -> Any? {

    constructor(caseId: Int, state: MutableState<*>, secondText: MutableState<*>, item: Any?, owner: Any?, firstText: Any?) :
        this(caseId, owner, firstText, secondText, state, item)

    /**
     * Fixes caseId to 5: item is the report view model, the two texts are the messages for the two
     * failed checks, and owner runs when both checks pass.
     */
    constructor(item: ReportViewModel, firstText: String, secondText: String, owner: () -> Unit, state: MutableState<*>) :
        this(5, owner, firstText, secondText, state, item)

    /**
     * Fixes caseId to 1, with item sent as the password.
     */
    constructor(owner: SignInViewModel, firstText: String, secondText: String, item: String, state: MutableState<*>) :
        this(1, owner, firstText, secondText, state, item)

    /**
     * owner is typed BaseViewModel here, but the chosen branch casts it further, so it must be the
     * view model that caseId expects.
     */
    constructor(item: Any?, owner: BaseViewModel, firstText: Any?, secondText: Any?, state: Any?, caseId: Int) :
        this(caseId, owner, firstText, secondText, state, item)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                (item as SoftwareKeyboardController?)?.hide()
                (owner as SignInViewModel).verifyUser(
                    phone = firstText as String,
                    countryCode = secondText as String,
                    code = (state as MutableState<String>).value,
                    password = null
                )
            }

            1 -> (owner as SignInViewModel).verifyUser(
                phone = firstText as String,
                countryCode = secondText as String,
                code = (state as MutableState<String>).value,
                password = item as String
            )

            2 -> {
                val banner = item as BannerUIModel
                // The click is logged and recorded before any routing, so it is counted even when
                // the banner leads nowhere.
                AppLogger.log("AppDebug: BannerClick $banner")
                (owner as BannersViewModel).updateBannerClick(banner)
                val url = banner.url
                val navigate = secondText as (BannerUIModel, Screen) -> Unit

                // A non-empty url takes priority over banner.screen. For example, a url containing
                // "youtu.be" opens outside the app through firstText, and a url matching none of
                // the checks opens in WebScreen.
                if (!url.isNullOrEmpty()) {
                    // Social and other external links open outside the app; the rest open in the in-app web screen
                    if (url.isBlockedUrl() || url.contains("instagram.com") || url.contains("instagr.am")
                        || url.contains("linkedin.com") || url.contains("lnkd.in")
                        || url.contains("whatsapp.com") || url.contains("wa.me") || url.isExternalUrl()
                        || url.contains("youtube.com") || url.contains("youtu.be")
                        || url.contains("tiktok.com") || url.contains("vm.tiktok.com")
                    ) (firstText as AppInfoViewModel).onLaunchLinkOutsideApp(url)
                    else navigate.invoke(banner, WebScreen(url = url))
                } else if (banner.screen == NotificationType.APP_REVIEW)
                    (state as AppReviewViewModel).showReviewDialog(true, true)
                else if (banner.screen != NotificationType.NONE) {
                    AppLogger.log("AppDebug:getNavigation ")
                    // NONE banners never reach here; ATTENDANCE and unlisted types map to
                    // NoneRoute and are still passed to navigate.
                    val screen: Screen = when (banner.screen) {
                        NotificationType.EVENT -> EventsRoute
                        NotificationType.NOTICICATION -> NotificationsRoute
                        NotificationType.APPLICATION -> ApplicationsRoute
                        NotificationType.REPORT -> HomeMainRoute(ReportsRoute)
                        NotificationType.INVOICE -> Invoices(null)
                        NotificationType.GALLERY -> HomeMainRoute(GalleriesRoute)
                        NotificationType.ATTENDANCE -> NoneRoute
                        NotificationType.CHAT -> ChatsRoute
                        NotificationType.NURSERY -> NurseryProfile(null, 0)
                        NotificationType.REVIEW_NURSERY -> NurseryProfile(null, 1)
                        else -> NoneRoute
                    }
                    navigate.invoke(banner, screen)
                }
            }

            3 -> {
                // An empty class list loads classes for owner's user type; otherwise the selected
                // class in secondText goes to the firstText callback.
                if ((state as MutableState<BaseUIModel<List<ClassUI>>>).value.data.isEmpty()) (item as ClassesViewModel).loadClassesForUserType(
                    owner as UserType
                )
                else (firstText as (ClassUI) -> Unit).invoke((secondText as MutableState<ClassUI>).value)
            }

            4 -> {
                // Forwards the five slots to loadChat, imported here under the name initChatState.
                initChatState(
                    item as ChatUIModel?,
                    owner as ChatViewModel,
                    firstText as String?,
                    secondText as String?,
                    state as State<BaseUIModel<ChatUIModel>>
                )
            }

            5 -> {
                // Only non-empty toilet entries count; if any is incomplete, state gets firstText
                // and the nap check is skipped.
                val viewModel = item as ReportViewModel
                // Incomplete toilet entries are reported first, then nap times with an empty status
                if (viewModel.categoriesState.data.toiletInfoUI.filter { !it.isEmpty }
                        .any { it.isNotComplete }
                ) (state as MutableState<String?>).value = firstText as String?
                else if (viewModel.categoriesState.data.napTimes.filter {
                        // A nap counts when either of its first two statuses has a name; || reads
                        // index 1 only when index 0 has no name, and a null status list does not
                        // count.
                        !it.status?.get(0)?.name.isNullOrEmpty() || !it.status?.get(1)?.name.isNullOrEmpty()
                    }.any {
                        // Any empty status on a counted nap sets secondText as the message; if
                        // neither check fails, the owner callback runs.
                        it.status?.any { status -> status.isEmpty() } == true
                    }
                ) (state as MutableState<String?>).value = secondText as String?
                else (owner as () -> Unit).invoke()
            }

            else -> {
                val viewModel = firstText as TimeTableViewModel
                val dayState = secondText as MutableState<Int>
                val userType = item as UserType
                // Parents need a selected class, and an empty one triggers class loading instead
                // of a timetable request; other user types request the teacher timetable by day
                // alone.
                if (userType == UserType.PARENT) {
                    val classState = state as MutableState<ClassUI>
                    if (classState.value.isEmpty()) (owner as ClassesViewModel).loadClassesForUserType(userType)
                    else viewModel.requestStudentTimeTable(
                        dayIndex = dayState.value,
                        classID = classState.value.id
                    )
                } else {
                    viewModel.requestTeacherTimeTable(
                        dayState.value
                    )
                }
            }
        }
        return Unit
    }
}
