/*
 * Runs one parameterless action on a single captured target, chosen by an integer kind, and
 * returns either Unit or a computed value. The object holds only the target and the kind, and
 * invoke is its one entry point. Each branch first casts the target to the type that branch
 * expects. Side-effect branches call into view models, an activity, a scope or a player and return
 * Unit. Value branches return sizes, flags, descriptors or the results of static helpers.
 */
package app.actions

import D.j
import Qb.e_2
import R4.f_2
import Sb.g_2
import Sb.h_2
import Ua.k_2
import Ua.m_2
import Ub.a0_2
import X1.D_2
import a5.t_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.T_2
import androidx.lifecycle.X_2
import androidx.lifecycle.v_2
import coil3.ImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.network.NetworkFetcher
import coil3.network.ktor3.KtorNetworkFetcher
import com.soldenor.android.MainActivity
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.base.presentation.viewmodel.BaseDrawerViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatRoomViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChattingViewModel
import com.soldenor.modules.notifications.presentation.viewmodel.NotificationsViewModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentDailyReportsViewModel
import com.soldenor.modules.reports.daily_reports.teacher.presentation.viewmodel.TeacherDailyReportViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.util.cio.FileChannelsKt
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The kind is fixed at construction, so each instance always runs the same branch on the same
 * target.
 */
class ActionThunk(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * A target that does not match its kind's type throws ClassCastException at the cast. Any kind
     * outside 0 to 28, including a negative one, falls to the else branch and must hold a File.
     * Unit.also runs the block and returns Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> Unit.also { val activity = target as MainActivity; activity.finish() }
        1 -> Unit.also { val viewModel = target as AssessmentViewModel; viewModel.assessmentParam.hideError() }
        2 -> Unit.also { val viewModel = target as NotificationsViewModel; viewModel.setSelectedFlag(true) }
        3 -> Unit.also {
            val viewModel = target as ParentDailyReportsViewModel
            viewModel.requestReports(true)
        }
        4 -> Unit.also {
            val viewModel = target as TeacherDailyReportViewModel
            viewModel.requestReports(true)
        }
        5 -> Unit.also {
            val scope = target as Mc.a_2
            val koin: t_2 = scope.e
            val logger = koin.k as f_2
            val scopeId = scope.b
            // The scope id read from b is logged through the logger's m before any state is reset.
            logger.m("|- (-) Scope - id:'$scopeId'")
            val callbacks = scope.h
            for (callback in callbacks) {
                callback as zc.b_2
            }
            callbacks.clear()
            scope.j = true
            scope.g = null
            // When i holds a parameter stack, only the calling thread's value is cleared, because
            // ThreadLocal.get returns that thread's value alone. Values held for other threads are
            // left as they are. i is set to null in both cases.
            val parameterStack = scope.i as ThreadLocal<*>?
            if (parameterStack != null) {
                (parameterStack.get() as k_2?)?.clear()
            }
            scope.i = null
            val registry = koin.m as Kc.a_2
            val instanceRegistry = registry.a.n as Cb.b_2
            val factories = (instanceRegistry.l as ConcurrentHashMap<*, Fc.b_2>).values.toTypedArray()
            // The factories are scanned, but none is collected for closing.
            val closingFactories = ArrayList<Any>()
            for (factory in factories) {
            }
            val iterator = closingFactories.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
            // The registry entry keyed by the scope id is removed last, after the scope's own
            // fields have been reset.
            registry.c.remove(scopeId)
        }
        6 -> Unit.also {
            val viewModel = target as BaseDrawerViewModel
            viewModel.requestGrades()
        }
        7 -> {
            val serializer = target as e_2
            // The descriptor is built under the name "kotlinx.serialization.Polymorphic" with an
            // empty array of g_2 elements. The returned value is Sb.b_2 wrapping that descriptor
            // together with serializer.a.
            val descriptor = sc.a_2.i(
                "kotlinx.serialization.Polymorphic",
                Sb.c_2.e,
                arrayOf<g_2>(),
                B5.a_2(serializer, 8),
            )
            Sb.b_2(descriptor, serializer.a)
        }
        // Only the first element of the list is used, so an empty list throws
        // IndexOutOfBoundsException.
        8 -> ((target as ArrayList<*>)[0] as pb.q_2).c()
        9 -> {
            val gridState = target as androidx.compose.foundation.lazy.grid.f_2
            // The result is true only when H0 returns a non-null item whose a equals g().o minus
            // one. For example, o = 12 needs a = 11, and a null item gives false.
            val lastVisibleItem = m_2.H0(gridState.g().l as List<*>) as j?
            lastVisibleItem != null && lastVisibleItem.a == gridState.g().o - 1
        }
        10 -> (target as PostUIModel).mediaList.size
        11 -> a0_2.f(target as h_2, (target as h_2).k)
        12 -> kotlin.jvm.internal.g_2.k(target as Array<*>)
        13 -> a6.a_2.a.value as List<*>
        14 -> {
            // The two state checks run in order, i first and then the lifecycle state. The factory
            // is read only after both checks pass.
            val entryState: d3.c_2 = (target as a3.j).q
            if (!entryState.i) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if (entryState.j.d == Lifecycle.State.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            val factory = entryState.m.value as T_2
            (v4.b_2.a(entryState.a, factory, 4).a(d3.b_2::class) as d3.b_2).b
        }
        15 -> v_2.g(target as X_2)
        16 -> Unit.also { val viewModel = target as ProfileViewModel; (viewModel.profileState.value as MutableState).hideError() }
        17 -> ImageLoader.Builder.a(target as ImageLoader.Builder)
        18 -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
        19 -> NetworkFetcher.Factory.b(target as ImageLoader)
        20 -> KtorNetworkFetcher.c(target as HttpClient)
        21 -> Unit.also { val runnable = target as c9.d_2; runnable.invoke() }
        22 -> Unit.also { val runnable = target as h7.g_2; runnable.invoke() }
        23 -> Unit.also { val viewModel = target as ChatRoomViewModel; viewModel.loadMessages(true, true) }
        // f0 is called on the player before c0(1, false).
        24 -> Unit.also { val player: D_2 = (target as l6.b_2).m; player.f0(); player.c0(1, false) }
        25 -> Unit.also { val viewModel = target as ChattingViewModel; viewModel.selectTab(0) }
        26 -> Unit.also { val binding = target as i3.d_2; binding.h().a(i3.a_2(binding)) }
        27 -> OkHttpEngineKt.c(target as OutgoingContent)
        28 -> CIOHeaders.b(target as CIOHeaders)
        else -> FileChannelsKt.a(target as File)
    }
}
