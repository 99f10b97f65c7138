/*
 * Maps an integer case index to one object built on demand: thirteen drawable entries, thirteen
 * font entries, three API model values and, for every other index, the object Qb.g_2 returns for
 * the AppScreensNavigation classes. Each resource case wraps one asset path in a single-element
 * set and passes it to tc with a prefixed key. The model cases delegate to each type's provide().
 * The last branch assembles two parallel arrays of 44 route classes and their serializers. Nothing
 * is cached here, so each call to invoke rebuilds its branch, and only the index fixed at
 * construction decides which branch runs.
 */
package app.resources.drawables

import com.soldenor.core.data.model.ApiError
import com.soldenor.core.data.model.ApiErrors
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import kotlin.reflect.KClass

// Deferred initializers for generated resources, API model values and the navigation serializer,
// selected by caseIndex.
class ResourcesInitializer(@JvmField val caseIndex: Int) : () -> Any? {

    /**
     * Dispatches on caseIndex alone with no bounds check: 0 to 12 yield drawable entries, 13 to 25
     * font entries, and 26 to 28 the provide() results. Every other value, including negatives and
     * anything from 29 up, falls through to the else branch. For example caseIndex = 7 returns
     * tc.b_2 for "drawable:xx", while caseIndex = -1 and caseIndex = 100 both build the navigation
     * object. The return type is Any?, so callers must cast to whatever each branch actually
     * produces.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Every drawable case has this shape: a one-element set holding tc.m_2 of an empty set and
        // the asset path, passed to tc.b_2 with a key of "drawable:" plus the file name without
        // its .png extension, so vg.png becomes "drawable:vg". A new drawable needs its own index,
        // the same path prefix and a key built the same way.
        0 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/vg.png",
                ),
            )
            // The key here and the path inside set are written as separate literals, so renaming
            // the asset file means changing both strings together.
            tc.b_2("drawable:vg", set)
        }
        // Cases 1 to 12 differ from case 0 only in the two-letter file name, which appears once in
        // the path and once in the key.
        1 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/vi.png",
                ),
            )
            tc.b_2("drawable:vi", set)
        }
        2 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/vn.png",
                ),
            )
            tc.b_2("drawable:vn", set)
        }
        3 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/vu.png",
                ),
            )
            tc.b_2("drawable:vu", set)
        }
        4 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/wf.png",
                ),
            )
            tc.b_2("drawable:wf", set)
        }
        5 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/ws.png",
                ),
            )
            tc.b_2("drawable:ws", set)
        }
        6 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/xk.png",
                ),
            )
            tc.b_2("drawable:xk", set)
        }
        7 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/xx.png",
                ),
            )
            tc.b_2("drawable:xx", set)
        }
        8 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/ye.png",
                ),
            )
            tc.b_2("drawable:ye", set)
        }
        9 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/yt.png",
                ),
            )
            tc.b_2("drawable:yt", set)
        }
        10 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/za.png",
                ),
            )
            tc.b_2("drawable:za", set)
        }
        11 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/zm.png",
                ),
            )
            tc.b_2("drawable:zm", set)
        }
        // Index 12 is the last drawable and index 13 starts the fonts, so inserting a drawable
        // anywhere in this range changes which entry every later index returns.
        12 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/drawable/zw.png",
                ),
            )
            tc.b_2("drawable:zw", set)
        }
        // Font cases call tc.c_2 instead of tc.b_2 but otherwise follow the drawable shape, with a
        // key of "font:" plus the file name without its extension.
        13 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/baloo_bhaijaan2_regular.ttf",
                ),
            )
            // The key copies the file name exactly, underscores included. This case uses
            // baloo_bhaijaan2_regular, while cases 20 to 22 use baloobhaijaan2_ without the inner
            // underscore, so keys for that family are spelled two ways and must be matched as
            // written.
            tc.c_2("font:baloo_bhaijaan2_regular", set)
        }
        14 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/inter_medium.otf",
                ),
            )
            // inter_medium.otf maps to "font:inter_medium". The .otf extension is dropped just as
            // .ttf is, so a key never shows which font format backs it.
            tc.c_2("font:inter_medium", set)
        }
        15 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/inter_regular.otf",
                ),
            )
            tc.c_2("font:inter_regular", set)
        }
        16 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/inter_semibold.otf",
                ),
            )
            tc.c_2("font:inter_semibold", set)
        }
        // The poppins keys keep the number in the file name, so bold_700, light_300 and medium_500
        // carry over into "font:poppins_bold_700" and the others.
        17 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/poppins_bold_700.ttf",
                ),
            )
            tc.c_2("font:poppins_bold_700", set)
        }
        18 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/poppins_light_300.ttf",
                ),
            )
            tc.c_2("font:poppins_light_300", set)
        }
        19 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/poppins_medium_500.ttf",
                ),
            )
            tc.c_2("font:poppins_medium_500", set)
        }
        // Cases 20 to 22 are the baloobhaijaan2 bold, medium and semibold files. Together with
        // case 13, they give four entries for that family under two spellings of its name.
        20 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/baloobhaijaan2_bold.ttf",
                ),
            )
            tc.c_2("font:baloobhaijaan2_bold", set)
        }
        21 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/baloobhaijaan2_medium.ttf",
                ),
            )
            tc.c_2("font:baloobhaijaan2_medium", set)
        }
        22 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/baloobhaijaan2_semibold.ttf",
                ),
            )
            tc.c_2("font:baloobhaijaan2_semibold", set)
        }
        23 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/inter_bold.otf",
                ),
            )
            tc.c_2("font:inter_bold", set)
        }
        24 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/inter_extrabold.otf",
                ),
            )
            tc.c_2("font:inter_extrabold", set)
        }
        25 -> {
            val set = setOf(
                tc.m_2(
                    setOf(),
                    "composeResources/newinstakidz.shared.generated.resources/font/inter_light.otf",
                ),
            )
            tc.c_2("font:inter_light", set)
        }
        // Cases 26 to 28 return whatever each type's provide() gives, without the set wrapping or
        // prefixed key the resource cases use.
        26 -> ApiError.provide()
        27 -> ApiErrors.provide()
        28 -> CustomException.provide()
        else -> {
            // Polymorphic serializer for every AppScreensNavigation subclass.
            val baseClass = AppScreensNavigation::class
            // routes lists 44 AppScreensNavigation members, and serializers below lists an entry
            // for each of them in the same order, so routes[i] and serializers[i] always name the
            // same member. For example, index 1 is AddAssessments in both and index 43 is
            // WebViewScreen in both. Adding or removing a member means editing both arrays at the
            // same position.
            val routes = arrayOf<KClass<*>>(
                AppScreensNavigation.AIReportDetailsRoute::class,
                AppScreensNavigation.AddAssessments::class,
                AppScreensNavigation.AddChildrenImages::class,
                AppScreensNavigation.AddEditPost::class,
                AppScreensNavigation.AddGallery::class,
                AppScreensNavigation.AddReport::class,
                AppScreensNavigation.AddStories::class,
                AppScreensNavigation.Application2::class,
                AppScreensNavigation.Applications::class,
                AppScreensNavigation.CartScreen::class,
                AppScreensNavigation.Chat::class,
                AppScreensNavigation.Chats::class,
                AppScreensNavigation.CheckoutScreen::class,
                AppScreensNavigation.ChildAssessments::class,
                AppScreensNavigation.ChildAttendance::class,
                AppScreensNavigation.ChildProfile::class,
                AppScreensNavigation.CreateChat::class,
                AppScreensNavigation.CreateNursery::class,
                AppScreensNavigation.EditProfile::class,
                AppScreensNavigation.EditReport::class,
                AppScreensNavigation.EventDetailsRoute::class,
                AppScreensNavigation.Events::class,
                AppScreensNavigation.GalleryRoute::class,
                AppScreensNavigation.GalleryImagesRoute::class,
                AppScreensNavigation.HomeMainRoute::class,
                AppScreensNavigation.ImagePreview::class,
                AppScreensNavigation.Invoices::class,
                AppScreensNavigation.None::class,
                AppScreensNavigation.Notifications::class,
                AppScreensNavigation.NurseriesSearch::class,
                AppScreensNavigation.NurseryProfile::class,
                AppScreensNavigation.OrderDetailsScreen::class,
                AppScreensNavigation.OrdersScreen::class,
                AppScreensNavigation.PaymentScreen::class,
                AppScreensNavigation.Profile::class,
                AppScreensNavigation.ReportDetails::class,
                AppScreensNavigation.Stories::class,
                AppScreensNavigation.TeacherAttendance::class,
                AppScreensNavigation.Terms::class,
                AppScreensNavigation.TicketsScreen::class,
                AppScreensNavigation.TimeTable::class,
                AppScreensNavigation.Video::class,
                AppScreensNavigation.WebScreen::class,
                AppScreensNavigation.WebViewScreen::class,
            )
            // Nineteen members get their entry from Qb.b_2 instead of a serializer() call. Each of
            // these calls passes the member's fully qualified name, the member itself as a value,
            // and an empty annotation array. Each name string equals the member's qualified name,
            // so renaming or moving a member leaves the string stale unless it is edited too.
            val addAssessmentsSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddAssessments",
                AppScreensNavigation.AddAssessments,
                arrayOf<Annotation>(),
            )
            val addChildrenImagesSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddChildrenImages",
                AppScreensNavigation.AddChildrenImages,
                arrayOf<Annotation>(),
            )
            val addReportSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddReport",
                AppScreensNavigation.AddReport,
                arrayOf<Annotation>(),
            )
            val applicationsSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.Applications",
                AppScreensNavigation.Applications,
                arrayOf<Annotation>(),
            )
            val cartScreenSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.CartScreen",
                AppScreensNavigation.CartScreen,
                arrayOf<Annotation>(),
            )
            // Chats goes through Qb.b_2 while Chat, a separate member, uses Chat.serializer().
            // They are two distinct entries in each array, not one.
            val chatsSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.Chats",
                AppScreensNavigation.Chats,
                arrayOf<Annotation>(),
            )
            val checkoutScreenSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.CheckoutScreen",
                AppScreensNavigation.CheckoutScreen,
                arrayOf<Annotation>(),
            )
            val createChatSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.CreateChat",
                AppScreensNavigation.CreateChat,
                arrayOf<Annotation>(),
            )
            val createNurserySerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.CreateNursery",
                AppScreensNavigation.CreateNursery,
                arrayOf<Annotation>(),
            )
            val editProfileSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.EditProfile",
                AppScreensNavigation.EditProfile,
                arrayOf<Annotation>(),
            )
            val eventsSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.Events",
                AppScreensNavigation.Events,
                arrayOf<Annotation>(),
            )
            val noneSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.None",
                AppScreensNavigation.None,
                arrayOf<Annotation>(),
            )
            val notificationsSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.Notifications",
                AppScreensNavigation.Notifications,
                arrayOf<Annotation>(),
            )
            val nurseriesSearchSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.NurseriesSearch",
                AppScreensNavigation.NurseriesSearch,
                arrayOf<Annotation>(),
            )
            val ordersScreenSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.OrdersScreen",
                AppScreensNavigation.OrdersScreen,
                arrayOf<Annotation>(),
            )
            val teacherAttendanceSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.TeacherAttendance",
                AppScreensNavigation.TeacherAttendance,
                arrayOf<Annotation>(),
            )
            val termsSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.Terms",
                AppScreensNavigation.Terms,
                arrayOf<Annotation>(),
            )
            val ticketsScreenSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.TicketsScreen",
                AppScreensNavigation.TicketsScreen,
                arrayOf<Annotation>(),
            )
            val timeTableSerializer = Qb.b_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation.TimeTable",
                AppScreensNavigation.TimeTable,
                arrayOf<Annotation>(),
            )
            // Qb.c_2<*> is the element type shared by both kinds of entry, the locals built with
            // Qb.b_2 and the serializer() results, which lets them sit in one array. 25 entries
            // come from serializer() and 19 from the locals above, 44 in total to match routes.
            val serializers = arrayOf<Qb.c_2<*>>(
                AppScreensNavigation.AIReportDetailsRoute.serializer(),
                addAssessmentsSerializer,
                addChildrenImagesSerializer,
                AppScreensNavigation.AddEditPost.serializer(),
                AppScreensNavigation.AddGallery.serializer(),
                addReportSerializer,
                AppScreensNavigation.AddStories.serializer(),
                AppScreensNavigation.Application2.serializer(),
                applicationsSerializer,
                cartScreenSerializer,
                AppScreensNavigation.Chat.serializer(),
                chatsSerializer,
                checkoutScreenSerializer,
                AppScreensNavigation.ChildAssessments.serializer(),
                AppScreensNavigation.ChildAttendance.serializer(),
                AppScreensNavigation.ChildProfile.serializer(),
                createChatSerializer,
                createNurserySerializer,
                editProfileSerializer,
                AppScreensNavigation.EditReport.serializer(),
                AppScreensNavigation.EventDetailsRoute.serializer(),
                eventsSerializer,
                AppScreensNavigation.GalleryRoute.serializer(),
                AppScreensNavigation.GalleryImagesRoute.serializer(),
                AppScreensNavigation.HomeMainRoute.serializer(),
                AppScreensNavigation.ImagePreview.serializer(),
                AppScreensNavigation.Invoices.serializer(),
                noneSerializer,
                notificationsSerializer,
                nurseriesSearchSerializer,
                AppScreensNavigation.NurseryProfile.serializer(),
                AppScreensNavigation.OrderDetailsScreen.serializer(),
                ordersScreenSerializer,
                AppScreensNavigation.PaymentScreen.serializer(),
                AppScreensNavigation.Profile.serializer(),
                AppScreensNavigation.ReportDetails.serializer(),
                AppScreensNavigation.Stories.serializer(),
                teacherAttendanceSerializer,
                termsSerializer,
                ticketsScreenSerializer,
                timeTableSerializer,
                AppScreensNavigation.Video.serializer(),
                AppScreensNavigation.WebScreen.serializer(),
                AppScreensNavigation.WebViewScreen.serializer(),
            )
            // The array is empty, so the value assigned to b below is derived from no annotations
            // at all.
            val classAnnotations = arrayOf<Annotation>()
            // Qb.g_2 receives the base type's qualified name, the base KClass and the two parallel
            // arrays. Its result is held in a local because field b still has to be set before the
            // object is returned.
            val screenSerializer = Qb.g_2(
                "com.soldenor.modules.home.base.presentation.AppScreensNavigation",
                baseClass,
                routes,
                serializers,
            )
            // The assignment runs before the value leaves this branch, so whoever receives
            // screenSerializer from invoke gets it with b already set to what Ua.l_2.U returned.
            screenSerializer.b = Ua.l_2.U(classAnnotations)
            // The when expression yields this object as invoke's result. As in every other branch,
            // a new one is built on each call.
            screenSerializer
        }
    }
}
