package app.ui.lambdas

import H0.X_2
import H0.u0_2
import Ub.c0_2
import Ub.y_2
import Ub.z_2
import X.L_2
import X.i0_2
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import app.navigation2.j0_2
import app.navigation2.u_2
import cartitems.CartItem
import cartparams.CartItemParam
import com.soldenor.android.base.presentation.view.BaseActivity
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.viewmodel.BaseUploadViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.notifications.presentation.uimodel.NotificationUI
import com.soldenor.modules.orders.list.presentation.OrdersViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.model.param.AddAssessmentParam
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.LoadReportsRequest
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentDailyReportsViewModel
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportActionsViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import kotlinx.serialization.json.internal.JsonException
import preview.ImagePreviewArgs

/** Runs one of several actions, chosen by [kind], on two captured values. */
class BoundCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * Each branch casts target and argument to the types it needs. A mismatch throws
     * ClassCastException at call time.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // A missing lat or long throws before the callback runs, so it never receives null.
            val lat = (((argument as L_2<*>).value as BaseUIModel<*>).data as CommunityDetailsUI).lat!!
            val long = (((argument as L_2<*>).value as BaseUIModel<*>).data as CommunityDetailsUI).long!!
            (target as (Double, Double) -> Unit).invoke(lat, long)
            Unit
        }
        1 -> { (target as BaseActivity).permissionLauncher.Q(argument as Array<String>); Unit }
        // The id is passed only when the item is not empty.
        2 -> { val item = target as CommunityUI; if (!item.isEmpty()) (argument as (Any?) -> Unit).invoke(item.id); Unit }
        3 -> { androidx.compose.ui.focus.c_2.a(target as androidx.compose.ui.focus.c_2); (argument as () -> Unit).invoke(); Unit }
        4 -> { (target as MutableState).assignData(AddAssessmentParam()); (argument as () -> Unit).invoke(); Unit }
        5 -> { (target as (AssessmentResponse) -> Unit).invoke(argument as AssessmentResponse); Unit }
        6 -> {
            val currentActivity = target as Activity
            val uri = argument as String
            val intent = Intent("android.intent.action.VIEW")
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_TITLE)
            // The session extra is added with a null binder only when absent. Custom Tabs treats
            // the intent as a custom tab only when this key is present.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val extras = android.os.Bundle()
                extras.putBinder("android.support.customtabs.extra.SESSION", null)
                intent.putExtras(extras)
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.putExtras(android.os.Bundle())
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT)
            val sdk = android.os.Build.VERSION.SDK_INT
            val preferredLanguages = p.b_2.a()
            if (!android.text.TextUtils.isEmpty(preferredLanguages)) {
                // An existing headers bundle is reused. An Accept-Language value already in it is
                // never overwritten.
                val headers = if (intent.hasExtra("com.android.browser.headers")) intent.getBundleExtra("com.android.browser.headers")!!
                else android.os.Bundle()
                if (!headers.containsKey("Accept-Language")) {
                    headers.putString("Accept-Language", preferredLanguages)
                    intent.putExtra("com.android.browser.headers", headers)
                }
            }
            // ActivityOptions are built only on API 34 and above. Below that, startActivity gets
            // null options.
            val options: ActivityOptions? = if (sdk >= 34) {
                val ao = p.a_2.a()
                p.c_2.a(ao, false)
                ao
            } else null
            val optionsBundle = options?.toBundle()
            intent.data = Uri.parse(uri)
            currentActivity.startActivity(intent, optionsBundle)
        }
        7 -> {
            val images = kc.l_2.O(ImageUIModel(imageUrl = (argument as NotificationUI).image))
            (target as (Any?) -> Unit).invoke(ImagePreviewArgs(0, images))
            Unit
        }
        8 -> {
            val viewModel = target as ParentDailyReportsViewModel
            val childID = argument as String
            val request = LoadReportsRequest(viewModel, true, childID)
            viewModel.reportsState.ifValidToCall(true, true, request)
            Unit
        }
        9 -> { (target as OrdersViewModel).openOrder(argument as String); Unit }
        10 -> { val path = (argument as I8.o_2).a; (target as (Any?) -> Unit).invoke(path); Unit }
        11 -> { (target as BaseUploadViewModel).uploadFiles(argument as List<*>); Unit }
        12 -> { (target as ReportActionsViewModel).submitAction(argument as String); Unit }
        13 -> sc.a_2.i(target as String, Sb.c_2.f, arrayOf<Sb.g_2>(), Qb.f_2(argument as Qb.g_2, 0))
        14 -> { val url = R5.f_2.b; (target as (Any?) -> Unit).invoke(url); (argument as () -> Unit).invoke(); Unit }
        15 -> {
            val navigator = target as com.multiplatform.webview.web.b_2
            // The value of navigator.d picks between navigator.b() and the fallback argument.
            if ((navigator.d as i0_2<*>).value as Boolean) navigator.b() else (argument as () -> Unit).invoke()
            Unit
        }
        16 -> { (target as (Any?, Any?) -> Unit).invoke(argument as String, null); Unit }
        17 -> { (target as ReportDetailsViewModel).loadReport(argument as String); Unit }
        18 -> {
            val galleryViewModel = target as GalleryViewModel
            val dataList = galleryViewModel.imagesState.data
            // Selected videos are never shared. If any is selected, the flag is set to true, and
            // only selected non-video URLs go to shareImages. A null data list throws here.
            if (dataList!!.any { image -> image.isSelected && image.isVideo }) {
                (argument as L_2<Boolean>).value = true
            }
            galleryViewModel.shareImages(galleryViewModel.imagesState.data!!.filter { it.isSelected && it.isVideo.not() }.map { it.imageUrl })
            Unit
        }
        // The target call is skipped when the target is null. The argument runs in both cases.
        19 -> { (target as u0_2?)?.let { (it as X_2).a() }; (argument as () -> Unit).invoke(); Unit }
        20 -> {
            val galleryViewModel = target as GalleryViewModel
            // Ids of the selected items are passed in list order.
            val selectedIds = galleryViewModel.imagesState.data!!.filter { it.isSelected }.map { it.id }
            galleryViewModel.updateImages(argument as String, selectedIds)
            Unit
        }
        21 -> {
            val id = (((argument as L_2<*>).value as BaseUIModel<*>).data as ReportDetailsUI).id
            (target as ReportDetailsViewModel).reloadReport(id)
            Unit
        }
        22 -> {
            val enumValues = (target as z_2).a
            val descriptor: c0_2 = y_2(argument as String, enumValues.size)
            // Each constant name is added in array order, with false passed for every one.
            for (value in enumValues) {
                descriptor.j(value.name, false)
            }
            descriptor
        }
        23 -> sc.a_2.i(target as String, Sb.m_2.h, arrayOf<Sb.g_2>(), B5.a_2(argument as Qb.b_2, 12))
        24 -> {
            // Insertion order is kept, so the first index seen for each name is the one reported.
            val namesWithIndices: MutableMap<String, Int> = LinkedHashMap()
            val json = argument as Vb.b_2
            val inner = target as Sb.g_2
            Wb.s_2.p(inner, json)
            val elementsCount = inner.c()
            for (index in 0 until elementsCount) {
                // An element whose lookup yields null contributes no names.
                val jsonNames = Ua.m_2.S0(inner.g(index).filterIsInstance<Vb.t_2>()) as Vb.t_2?
                val names = jsonNames?.names
                if (names != null) {
                    for (name in names) {
                        val elementKind = if (inner.kind == Sb.l_2.e) "enum value" else "property"
                        // A name listed by two elements, or twice by one, throws JsonException
                        // naming both elements. For example, if index 0 and index 2 both list "x",
                        // the error is raised at index 2 and points to element 0.
                        if (namesWithIndices.containsKey(name)) {
                            throw JsonException("The suggested name '$name' for $elementKind ${inner.d(index)} is already one of the names for $elementKind ${inner.d((kotlin.collections.a_2.b0(name, namesWithIndices) as Number).toInt())} in $inner")
                        }
                        namesWithIndices[name] = index
                    }
                }
            }
            // When no names were collected, the result of a_2.a0() is returned instead of the
            // empty map.
            if (namesWithIndices.isEmpty()) kotlin.collections.a_2.a0() else namesWithIndices
        }
        25 -> {
            val itemID = (((argument as L_2<*>).value as BaseUIModel<*>).data as CartItem).itemID
            // A missing cartItemID is sent as an empty string.
            val cartItemID = (((argument as L_2<*>).value as BaseUIModel<*>).data as CartItem).cartItemID ?: ""
            (target as CartViewModel).updateCartItem(CartItemParam(itemID, cartItemID))
            Unit
        }
        26 -> { (target as EventsViewModel).openEvent(argument as String); Unit }
        27 -> { (target as b3.o_2).e(argument as a3.j, false); Unit }
        28 -> { (target as (Any?) -> Unit).invoke(u_2((argument as j0_2).b)); Unit }
        else -> { val id = (argument as ya.j).a; (target as (Any?) -> Unit).invoke(id); Unit }
    }
}
