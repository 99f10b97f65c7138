/*
 * Maps an integer fixed at construction to a value produced when invoke runs. For indices 0 to 27
 * that value is a kotlinx.serialization serializer, mostly ObjectSerializers for singleton route
 * objects. Index 11 gives Route's own serializer, and index 20 a sealed-class serializer over
 * Destination. As a Function0<Any>, an instance works as a no-argument factory, and the caller
 * casts the Any result to what the index implies. Branches that call a constructor build a new
 * object on every invoke, so nothing is cached. Index 28 and every index outside 0 to 28 call into
 * coil3 instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import app.nav.profile.AssessmentsScreen
import app.nav.profile.ChatActivity
import app.nav.profile.ChatActivitySerializer
import app.nav.profile.ChildProfileScreen
import app.nav.profile.ChildProfileScreenSerializer
import app.nav.profile.Destination
import app.nav.profile.EditProfileScreen
import app.nav.profile.EditReportScreen
import app.nav.profile.EditReportScreenSerializer
import app.nav.profile.InvoicesScreen
import app.nav.profile.MainInfo
import app.nav.profile.None
import app.nav.profile.Photos
import app.nav.profile.ReportDetailsScreen
import app.nav.profile.ReportDetailsScreenSerializer
import app.nav.profile.ReportsScreen
import app.nav.profile.UserProfile
import app.nav.profile.UserProfileSerializer
import app.nav.profile.Video
import app.nav.profile.VideoSerializer
import app.navigation3.Route
import coil3.ImageLoader
import coil3.b
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Creates the value chosen by [index]: route serializers or image loader parts.
@OptIn(InternalSerializationApi::class)
class RouteProvider(
        val index: Int
    ) : Function0<Any> {
        /**
         * A caller that casts the result to KSerializer<*> depends on the index lying in 0 to 27.
         * Other indices return whatever the coil3 calls produce.
         */
        override operator fun invoke(): Any {
            // Each branch returns directly. Renumbering a case changes what every instance built
            // with that index produces.
            when(index) {
                0 -> {
                    // An ObjectSerializer writes an empty structure under the given serial name.
                    // On decoding it returns the same object instance given here, so these routes
                    // carry no fields.
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddAssessments", AddAssessmentsRoute, emptyArray())
                }
                1 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddChildrenImages", AddChildrenImagesRoute, emptyArray())
                }
                2 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddReport", AddReport, emptyArray())
                }
                3 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Applications", ApplicationsRoute, emptyArray())
                }
                4 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.CartScreen", CartScreenRoute, emptyArray())
                }
                5 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Chats", ChatsRoute, emptyArray())
                }
                6 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.CheckoutScreen", CheckoutScreenRoute, emptyArray())
                }
                7 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.CreateChat", CreateChatRoute, emptyArray())
                }
                8 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.CreateNursery", CreateNurseryRoute, emptyArray())
                }
                9 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.EditProfile", EditProfileRoute, emptyArray())
                }
                10 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Events", EventsRoute, emptyArray())
                }
                11 -> {
                    // The only route case not built here. Route supplies its serializer through
                    // its companion, so its encoded shape is defined in app.navigation3.
                    return Route.Companion.serializer()
                }
                12 -> {
                    // NoneRoute's serial name ends in AppScreensNavigation.None, unlike the
                    // ChildProfileScreens.None name of the None object at index 25, so the two
                    // singletons stay distinct by serial name.
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.None", NoneRoute, emptyArray())
                }
                13 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Notifications", NotificationsRoute, emptyArray())
                }
                14 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.NurseriesSearch", NurseriesSearchRoute, emptyArray())
                }
                15 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.OrdersScreen", OrdersScreenRoute, emptyArray())
                }
                16 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.TeacherAttendance", TeacherAttendanceRoute, emptyArray())
                }
                17 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Terms", TermsRoute, emptyArray())
                }
                18 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.TicketsScreen", TicketsScreenRoute, emptyArray())
                }
                19 -> {
                    return ObjectSerializer("com.soldenor.modules.home.base.presentation.AppScreensNavigation.TimeTable", TimeTableRoute, emptyArray())
                }
                20 -> {
                    // Subclasses and serializers are paired by position, 13 of each. The library
                    // rejects arrays of unequal length and two subclasses sharing a serial name.
                    // Singleton subclasses get inline ObjectSerializers, and the rest use their
                    // own serializer objects. When decoding, the serial name recorded in the input
                    // chooses the subclass; for example, a value tagged with the
                    // ChildProfileScreens.Photos name decodes to the Photos object.
                    return SealedClassSerializer(
                        "com.soldenor.modules.profile.presentation.view.ChildProfileScreens",
                        Destination::class,
                        arrayOf(AssessmentsScreen::class, ChatActivity::class, ChildProfileScreen::class, EditProfileScreen::class, EditReportScreen::class, InvoicesScreen::class, MainInfo::class, None::class, Photos::class, ReportDetailsScreen::class, ReportsScreen::class, UserProfile::class, Video::class),
                        arrayOf(ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.AssessmentsScreen", AssessmentsScreen, emptyArray()), ChatActivitySerializer, ChildProfileScreenSerializer, ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.EditProfileScreen", EditProfileScreen, emptyArray()), EditReportScreenSerializer, ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.InvoicesScreen", InvoicesScreen, emptyArray()), ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.MainInfo", MainInfo, emptyArray()), ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.None", None, emptyArray()), ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.Photos", Photos, emptyArray()), ReportDetailsScreenSerializer, ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.ReportsScreen", ReportsScreen, emptyArray()), UserProfileSerializer, VideoSerializer),
                        emptyArray()
                    )
                }
                // Indices 21 to 27 repeat, as standalone serializers, seven of the
                // ObjectSerializers embedded at index 20, with the same serial names and
                // instances. A name changed in one place must change in the other for the two to
                // agree.
                21 -> {
                    return ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.AssessmentsScreen", AssessmentsScreen, emptyArray())
                }
                22 -> {
                    return ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.EditProfileScreen", EditProfileScreen, emptyArray())
                }
                23 -> {
                    return ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.InvoicesScreen", InvoicesScreen, emptyArray())
                }
                24 -> {
                    return ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.MainInfo", MainInfo, emptyArray())
                }
                25 -> {
                    return ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.None", None, emptyArray())
                }
                26 -> {
                    return ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.Photos", Photos, emptyArray())
                }
                27 -> {
                    return ObjectSerializer("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.ReportsScreen", ReportsScreen, emptyArray())
                }
                28 -> {
                    // Index 28 is the only numbered case that neither builds nor fetches a route
                    // serializer; it returns the result of a coil3 call.
                    return ImageLoader.Builder.f()
                }
                else -> {
                    // Every negative index and every index above 28 lands here. The when itself
                    // raises no error for an unexpected index and returns b()'s result instead.
                    return b()
                }
            }
        }
    }
