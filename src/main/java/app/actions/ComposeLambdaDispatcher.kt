/*
 * Routes every call of one two-argument function object to a body chosen by the integer kind fixed
 * at construction; each body casts the captured value and the two arguments to the types it needs.
 * A wrong pairing throws ClassCastException at the first cast. The composable bodies go through
 * composableAt, which either runs them or skips them. The layout bodies also call emitNode once
 * per nested container and close each container later with composer.p(true). The other bodies do
 * small jobs: they copy query parameters or headers, retry uploads, search for characters, open a
 * map address and check a flow emission's context.
 */
package app.actions

import app.gallery.serializers.MediaUploadModel
import app.model.content.EventItemUIModel
import app.orders.dispatch.OrderScreenContent
import app.report.add.AddReportComposables
import app.report.ui.Recommendation
import app.ui.avatars.AvatarRows
import app.ui.brushes.GradientBrushes
import app.ui.colors.ColorPalette
import app.ui.filters.FilterTagComposables
import app.ui.info.InfoComposables
import app.ui.lambdas.CommunityDetailsComposables
import app.ui.placeholders.ImagePlaceholders
import app.ui.render.ImageComposables
import com.soldenor.TextDefaults
import com.soldenor.android.MainActivity
import com.soldenor.android.core.application.SoldenorApplication
import com.soldenor.child_report_analyzer.ui.ReportComponents
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.chat.presentation.view.ChatViewKt
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.home.HomeScreenKt
import com.soldenor.modules.orders.list.data.model.OrderStatus
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoUI
import com.soldenor.modules.stories.presentation.NewStoriesViewModel
import com.soldenor.modules.usermanagement.data.model.UserMini
import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import theme.AppColors
import theme.LocalizedStrings

/**
 * Two-argument lambda bodies merged into one class: [kind] selects the body and [capture]
 * is the value that body captured.
 */
class ComposeLambdaDispatcher(val capture: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    // The middle argument is ignored.
    constructor(capture: Any?, ignored: Int, kind: Int) : this(capture, kind)

    /**
     * The kind is read on every call rather than once, so one instance always runs the same body.
     * Any value outside 0 to 19, negative ones included, falls through to the flow-context fold at
     * the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0  -> composableAt(p1, p2) { composer ->
            val activity = this@ComposeLambdaDispatcher.capture as MainActivity
            // A new CallbackDispatcher is built only when composer.i reports true for the activity
            // or composer.L returns X.g_2.a. Otherwise the value returned by L is reused, so the
            // same callback object can reach setupAppContent across calls.
            val invalid = composer.i(activity)
            var onAction = composer.L()
            if (invalid || onAction === X.g_2.a) {
                onAction = CallbackDispatcher(activity, 0)
                // The new callback is passed to composer.i0 right after it is created, so a later
                // L call can return it instead of building another.
                composer.i0(onAction)
            }
            @Suppress("UNCHECKED_CAST")
            HomeScreenKt.setupAppContent(onAction as () -> Unit, composer, 0)
        }
        // Kinds 1, 2, 6, 8, 10 and 18 share one shape: they pass the captured value, the first
        // argument cast to X.h_2, and X.b_2.r(1), and they ignore the second argument.
        1  -> CommunityDetailsComposables.joinPortal(this@ComposeLambdaDispatcher.capture as CommunityViewModel, p1 as X.h_2, X.b_2.r(1))
        2  -> FilterTagComposables.selectableOption(this@ComposeLambdaDispatcher.capture as FilterTag, p1 as X.h_2, X.b_2.r(1))
        // Kind 3 ignores both arguments and returns the captured value after checking its type
        // with the cast.
        3  -> this@ComposeLambdaDispatcher.capture as SoldenorApplication
        4  -> composableAt(p1, p2) { composer ->
            InfoComposables.ReportCard(
                androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1.0f), 10f),
                this@ComposeLambdaDispatcher.capture as InfoUI,
                composer,
                6,
            )
        }
        5  -> composableAt(p1, p2) { composer ->
            val modifier = i0.l_2.a
            val top = androidx.compose.foundation.layout.b_2.c
            val start = i0.c_2.v
            // This body calls emitNode five times and composer.p(true) five times (for the outer
            // column, header box, badge box, details column and date row). Adding or removing a
            // container means changing both sides.
            emitNode(composer, A.l_2.a(top, start, composer, 0), modifier)

            // Image header with an optional badge in the top end corner.
            val headerModifier = androidx.compose.foundation.layout.s_2.d(androidx.compose.foundation.layout.s_2.f(modifier, 120f), 1.0f)
            val topStart = i0.c_2.j
            emitNode(composer, androidx.compose.foundation.layout.f_2.d(topStart, false), headerModifier)
            val ev = this@ComposeLambdaDispatcher.capture as EventItemUIModel
            ImageComposables.showUrl(
                androidx.compose.foundation.layout.s_2.c,
                ev.imageUrl,
                E0.b_2.a,
                ImagePlaceholders.defaultPlaceholder.value,
                null,
                composer,
                390,
                16,
            )
            val badgeValue = ev.badgeValue
            // Both branches call composer.X with different constants, so the group differs
            // depending on whether a badge is present. A null badge emits nothing inside its
            // group.
            if (badgeValue == null) {
                composer.X(-242363404)
                composer.p(false)
            } else {
                composer.X(-242363403)
                val badgeModifier = androidx.compose.foundation.layout.c_2.n(
                    androidx.compose.foundation.d_2.d(
                        androidx.compose.foundation.layout.h_2.a.align(androidx.compose.foundation.layout.c_2.m(modifier, 8f), i0.c_2.l),
                        AppColors.badgeBackground,
                        I.e_2.a(20),
                    ),
                    10f,
                    5f,
                )
                emitNode(composer, androidx.compose.foundation.layout.f_2.d(topStart, false), badgeModifier)
                // The badge text joins the value, a space and the localized unit, so a value of 3
                // with unit "km" reads "3 km".
                androidx.compose.material.F_2.b(
                    A.m_2.l(badgeValue, " ", LocalizedStrings.current.badgeUnit), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    P0.A_2.a(
                        (composer.k(androidx.compose.material3.o0_2.a) as U.e0_2).n, p0.p_2.e, 0L, null, null, 0L, 0, 0L, null, null,
                        16777214,
                    ),
                    composer, 0, 0, 65534,
                )
                composer.p(true)
                composer.p(false)
            }
            composer.p(true)

            // Details: title, date row and attendees.
            val detailsModifier = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.s_2.d(modifier, 1.0f), 12f)
            emitNode(composer, A.l_2.a(top, start, composer, 0), detailsModifier)
            val typography = androidx.compose.material3.o0_2.a
            val titleStyle = (composer.k(typography) as U.e0_2).e
            // The integer arguments 2 and 1 sit in the parameters where the title's line limits
            // would go in this call, but their meaning comes from that function's signature.
            androidx.compose.material.F_2.b(ev.title, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 3120, 55294)
            val centerVertically = i0.c_2.t
            val spacing = 8f
            val rowModifier = androidx.compose.foundation.layout.c_2.o(modifier, 0.0f, spacing, 1)
            emitNode(composer, A.G_2.a(androidx.compose.foundation.layout.b_2.a, centerVertically, composer, 48), rowModifier)
            // Filled.CalendarToday icon, built once and cached.
            var calendarIcon = tc.l_2.c
            // The null check makes only the first call pay for building the path. Later calls read
            // the icon stored in tc.l_2.c.
            if (calendarIcon == null) {
                val builder = v0.d_2("Filled.CalendarToday", 24.0f, 24.0f, 24.0f, 24.0f, false, 96)
                val fill = graphics.O_2(p0.p_2.b)
                val path = Jb.c_2(0.toByte(), 6)
                path.t(20.0f, 3.0f)
                path.q(-1.0f)
                path.r(19.0f, 1.0f)
                path.q(-2.0f)
                path.y(2.0f)
                path.r(7.0f, 3.0f)
                path.r(7.0f, 1.0f)
                path.r(5.0f, 1.0f)
                path.y(2.0f)
                path.r(4.0f, 3.0f)
                path.n(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.y(16.0f)
                path.n(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.q(16.0f)
                path.n(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.r(22.0f, 5.0f)
                path.n(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.l()
                path.t(20.0f, 21.0f)
                path.r(4.0f, 21.0f)
                path.r(4.0f, 8.0f)
                path.q(16.0f)
                path.y(13.0f)
                path.l()
                v0.d_2.a(builder, path.b, fill)
                calendarIcon = builder.b()
                tc.l_2.c = calendarIcon
            }
            val dateLabel = LocalizedStrings.current.dateLabel
            val dateColor = AppColors.secondaryText
            // The localized date label is passed as the icon's second argument, next to the icon's
            // modifier and color.
            androidx.compose.material.t_2.b(calendarIcon, dateLabel, androidx.compose.foundation.layout.s_2.n(modifier, 16f), dateColor, composer, 3456, 0)
            val dateStyle = (composer.k(typography) as U.e0_2).n
            val dateModifier = androidx.compose.foundation.layout.c_2.q(modifier, 4f, 0.0f, 0.0f, 0.0f, 14)
            // The start date is shown as given, with no formatting in this body, and is tinted
            // with the same secondary color as the icon.
            androidx.compose.material.F_2.b(ev.startDate, dateModifier, dateColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, dateStyle, composer, 432, 0, 65528)
            composer.p(true)
            val attendeesCount = ev.attendeesCount
            // A missing attendee count is treated as 0, so stackedAvatars always receives a
            // number.
            val count = attendeesCount ?: 0
            AvatarRows.stackedAvatars(ev.attendees, count, 0.0f, 0.0f, composer, 3078)
            // The label and the spacer before it appear only when the attendee list has entries.
            // An empty list still runs the X call with its own constant and the shared p(false)
            // below.
            if (!ev.attendees.isEmpty()) {
                composer.X(743247324)
                A.c_2.a(composer, androidx.compose.foundation.layout.s_2.r(modifier, spacing))
                val attendeesLabel = LocalizedStrings.current.attendeesLabel
                SoldeNorToolBarComposeKt.subtitleText(0, 3072, 245, ColorPalette.accentText, 0L, 0L, null, composer, null, null, attendeesLabel)
            } else {
                composer.X(737879054)
            }
            composer.p(false)
            composer.p(true)
            composer.p(true)
        }
        // Same delegation shape as kind 1, with the captured value read as a Recommendation.
        6  -> ReportComponents.RecommendationItem(this@ComposeLambdaDispatcher.capture as Recommendation, p1 as X.h_2, X.b_2.r(1))
        7  -> composableAt(p1, p2) { composer ->
            val modifier = i0.l_2.a
            val fill = androidx.compose.foundation.layout.s_2.c
            emitNode(composer, androidx.compose.foundation.layout.f_2.d(i0.c_2.j, false), fill)
            val model = this@ComposeLambdaDispatcher.capture as GalleryUIModel
            // The file path is preferred and the thumbnail is the fallback. If there is no latest
            // image, both are null and showUrl receives null.
            val filePath = model.latestImage?.filePath ?: model.latestImage?.thumbnail
            ImageComposables.showUrl(fill, filePath, E0.b_2.a, null, null, composer, 28038, 0)
            // Darkening overlay behind the text.
            val overlayColors = listOf(
                ColorPalette.overlayTransparent,
                ColorPalette.overlayLight,
                ColorPalette.overlayMedium,
                ColorPalette.overlayStrong,
                ColorPalette.overlayDark,
            )
            // The overlay is laid over the same fill modifier as the image. The brush runs
            // vertically through the five palette colors in list order, transparent first and
            // darkest last.
            androidx.compose.foundation.layout.f_2.a(
                6,
                composer,
                androidx.compose.foundation.d_2.c(fill, GradientBrushes.verticalBrush(overlayColors), null, 6),
            )
            val columnModifier = androidx.compose.foundation.layout.h_2.a.align(
                androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.s_2.d(modifier, 1.0f), 8f),
                i0.c_2.q,
            )
            emitNode(composer, A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composer, 0), columnModifier)
            val title = model.title
            val textColor = ColorPalette.onImageText
            // The title is passed without a null check, so this body depends on model.title having
            // the type titleText accepts.
            SoldeNorToolBarComposeKt.titleText(null, title, textColor, 5, 2, 0L, 0L, composer, 24960, 97)
            val date = model.date
            // A null date skips the subtitle entirely. Both branches still call X with distinct
            // constants followed by p(false).
            if (date == null) {
                composer.X(343613605)
                composer.p(false)
            } else {
                composer.X(343613606)
                SoldeNorToolBarComposeKt.subtitleText(5, 3078, 240, textColor, 0L, 0L, null, composer, modifier, null, date)
                composer.p(false)
            }
            val description = model.description
            // A missing description becomes an empty string, so descriptionText is always called
            // and its slot exists even with no text.
            val text = description ?: ""
            SoldeNorToolBarComposeKt.descriptionText(5, 1575942, 176, textColor, TextDefaults.descriptionSize, 0L, null, composer, modifier, null, text)
            // These two closing calls match the two emitNode calls above: the overlay column, then
            // the outer box.
            composer.p(true)
            composer.p(true)
        }
        8  -> OrderScreenContent.orderStatusLabel(this@ComposeLambdaDispatcher.capture as OrderStatus, p1 as X.h_2, X.b_2.r(1))
        9  -> {
            val builder = p1 as URLBuilder
            // Each map entry is appended to the already encoded parameters in HashMap iteration
            // order, which is unspecified. A non-String key or value throws during the cast.
            for (entry in (this@ComposeLambdaDispatcher.capture as HashMap<*, *>).entries) {
                builder.encodedParameters.append(entry.key as String, entry.value as String)
            }
            Unit
        }
        // Same delegation shape as kind 1, with the captured value cast to b3.o_2.
        10 -> androidx.navigation.compose.a_2.a(this@ComposeLambdaDispatcher.capture as b3.o_2, p1 as X.h_2, X.b_2.r(1))
        11 -> {
            // The name is applied once per value, so a list of two values adds the header twice
            // under the same name. An empty list adds nothing.
            val name = p1 as String
            val values = p2 as List<*>
            for (value in values) {
                (this@ComposeLambdaDispatcher.capture as HttpRequestBuilder).header(name, value as String)
            }
            Unit
        }
        // Unlike the other delegating kinds, this one passes X.b_2.r(7) instead of X.b_2.r(1).
        12 -> ChatViewKt.userMiniItem(this@ComposeLambdaDispatcher.capture as UserMini, p1 as X.h_2, X.b_2.r(7))
        // Kinds 13, 14 and 15 hand the captured connection, client object or builder to the engine
        // or parser function along with both arguments unchanged.
        13 -> AndroidClientEngine.c(this@ComposeLambdaDispatcher.capture as HttpURLConnection, p1 as String, p2 as String)
        14 -> OkHttpEngineKt.b(this@ComposeLambdaDispatcher.capture as cc.r_2, p1 as String, p2 as String)
        15 -> URLParserKt.a(this@ComposeLambdaDispatcher.capture as URLBuilder, p1 as String, p2 as List<*>)
        16 -> {
            // The first argument is ignored. Only the second argument's status is compared with
            // Failed.
            val item = p2 as MediaUploadModel
            val status = ImageStatus.Failed
            // Uploading restarts only for a failed item. Any other status, or a status that is not
            // equal to Failed, returns Unit without calling the view model.
            if (item.status == status) {
                (this@ComposeLambdaDispatcher.capture as NewStoriesViewModel).uploadPendingImages()
            }
            Unit
        }
        17 -> {
            val sequence = p1 as CharSequence
            // The search starts at the index given by the second argument and is case-sensitive
            // because of the false flag. For the captured characters [',', ';'], "a,b" and start
            // 0, this returns Pair(1, 1).
            val index = sequence.indexOfAny(this@ComposeLambdaDispatcher.capture as CharArray, p2 as Int, false)
            // The match length is always 1 because a single character matched. A miss returns null
            // rather than a pair.
            if (index < 0) null else Pair(index, 1)
        }
        18 -> AddReportComposables.addReportContent(this@ComposeLambdaDispatcher.capture as ReportViewModel, p1 as X.h_2, X.b_2.r(1))
        19 -> {
            // Each Double is concatenated with its toString form, so 51.5 and -0.12 become
            // "51.5,-0.12", while very small values such as 0.0001 appear as "1.0E-4".
            val url = "http://maps.google.com/maps?f=d&hl=en&daddr=" + (p1 as Double) + "," + (p2 as Double)
            (this@ComposeLambdaDispatcher.capture as BaseViewModel).openUrl(url)
            Unit
        }
        else -> {
            // Counts the context elements shared with the collector; an emission from another coroutine is rejected.
            var count = p1 as Int
            // The incoming count comes in as the first argument, and each call returns the updated
            // count for the next element.
            val element = p2 as CoroutineContext.Element
            val key = element.key
            // The collector's context is looked up by the same key, so a missing element gives
            // null here.
            val collectElement = (this@ComposeLambdaDispatcher.capture as SafeCollector<*>).collectContext[key]
            // Only the Job key gets the parent walk. Every other key is compared by identity
            // below.
            if (key === Job) {
                val collectJob = collectElement as Job?
                var emissionParentJob = element as Job?
                while (true) {
                    if (emissionParentJob == null) {
                        break
                    }
                    // The walk stops at the collecting job, at a job that is not a ScopeCoroutine,
                    // or when the parent runs out.
                    if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                        break
                    }
                    // Climbs one level through the parent handle. For example, an emission job
                    // that is a ScopeCoroutine whose parent is the collecting job ends the loop on
                    // the next pass with the two equal.
                    emissionParentJob = emissionParentJob.parentHandle?.parent
                }
                // Any job left other than the collecting job means the emission did not come from
                // inside the collecting coroutine's scope chain, so the call fails here.
                if (emissionParentJob !== collectJob) {
                    throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                            + emissionParentJob + ", expected child of " + collectJob
                            + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                            .toString())
                }
                if (collectJob != null) {
                    // A null collecting job leaves the count unchanged, even though the check
                    // above passed.
                    count++
                }
            } else if (element !== collectElement) {
                // Int.MIN_VALUE marks a mismatch. Adding a few more increments keeps the result
                // negative, so it can never match a real element count.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
    }

    // Runs the body unless the composer may skip this group.
    private fun composableAt(p1: Any?, p2: Any?, body: (androidx.compose.runtime.d_2) -> Unit): Any {
        val composer = p1 as androidx.compose.runtime.d_2
        val changed = p2 as Int
        // The body runs only when composer.O returns true. It receives the low bit of changed and
        // whether the low two bits differ from 2. For example, changed = 2 gives (0, false) and
        // changed = 3 gives (1, true).
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            body(composer)
        } else {
            // When O returns false, the body is not run at all and composer.R is called instead.
            composer.R()
        }
        return Unit
    }

    // Starts a layout node and applies its measure policy, composition locals, key hash and modifier.
    private fun emitNode(composer: androidx.compose.runtime.d_2, measurePolicy: Any, modifier: i0.o_2) {
        val hash = composer.P_2
        val locals = composer.m()
        // The modifier is materialized before composer.b0, while the call order still reflects the
        // enclosing position.
        val materialized = androidx.compose.ui.b_2.c(composer, modifier)
        val factory = androidx.compose.ui.node.d_2.b
        composer.b0()
        // The O flag chooses between composer.l with the node factory and composer.l0, so the same
        // call sequence serves both paths.
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.l0()
        }
        X.b_2.p(composer, androidx.compose.ui.node.d_2.f, measurePolicy)
        X.b_2.p(composer, androidx.compose.ui.node.d_2.e, locals)
        val setHash = androidx.compose.ui.node.d_2.g
        // The hash is written whenever O is true or the stored value read through L differs from
        // it, so an unchanged hash is not set again.
        if (composer.O || composer.L() != hash) {
            a3.c_2.w(hash, composer, hash, setHash)
        }
        // The materialized modifier is applied last, after the measure policy, the locals and the
        // hash.
        X.b_2.p(composer, androidx.compose.ui.node.d_2.d, materialized)
    }
}
