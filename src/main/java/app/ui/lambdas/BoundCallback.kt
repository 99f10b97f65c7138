/*
 * Turns a kind code plus two captured values into a no-argument function whose branches cast
 * target and argument and pass them on. The callers are view models, plain callbacks, navigators,
 * focus and keyboard controllers, and an Android activity. Kinds 13, 22 and 23 return a
 * serializer's descriptor, and kind 24 returns a name-to-index map for JSON decoding. Every other
 * kind returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambdas

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.cart.CartItem
import app.images.preview.ImagePreviewParam
import app.navigation2.j0_2
import app.navigation2.u_2
import app.serial.builtin2.MiniChildModel
import cart.uimodel.CartItemUIModel
import com.multiplatform.webview.web.WebViewNavigator
import com.soldenor.android.base.presentation.view.MediaPickerManager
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
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentReportsViewModel
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.RequestReportsByChildAction
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportActionsViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.namingStrategy

/** Runs one of several actions, chosen by [kind], on two captured values. */
class BoundCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * A kind whose target or argument has the wrong type throws ClassCastException. Kinds outside
     * 0 to 28 take the else branch, which needs a MiniChildModel argument.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Both coordinates must be non-null, or !! throws NullPointerException before the
            // callback runs. The target receives them in the order latitude, longitude.
            val lat = (((argument as MutableState<*>).value as BaseUIModel<*>).data as CommunityDetailsUI).lat!!
            val long = (((argument as MutableState<*>).value as BaseUIModel<*>).data as CommunityDetailsUI).long!!
            (target as (Double, Double) -> Unit).invoke(lat, long)
            Unit
        }
        1 -> { (target as MediaPickerManager).storagePermissionLauncher.launch(argument as Array<String>); Unit }
        // The id is passed to the callback only when the item is not empty. An empty item leaves
        // the callback uncalled.
        2 -> { val item = target as CommunityUI; if (!item.isEmpty()) (argument as (Any?) -> Unit).invoke(item.id); Unit }
        // Focus is cleared before the callback runs, so the callback sees no focused field.
        3 -> { (target as FocusManager).clearFocus(); (argument as () -> Unit).invoke(); Unit }
        // The state is reset to a fresh AddAssessmentParam before the callback is invoked.
        4 -> { (target as com.soldenor.core.extensions.MutableState<AddAssessmentParam>).assignData(AddAssessmentParam()); (argument as () -> Unit).invoke(); Unit }
        5 -> { (target as (AssessmentResponse) -> Unit).invoke(argument as AssessmentResponse); Unit }
        6 -> {
            val currentActivity = target as Activity
            val uri = argument as String
            // The Custom Tabs view intent is assembled by hand. Title visibility, instant apps and
            // share state are put as extras before the URL is attached.
            val intent = Intent("android.intent.action.VIEW")
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE)
            // A session extra, even with a null binder, marks the intent as a Custom Tab request.
            // It is added only when no session extra is present yet.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                val extras = android.os.Bundle()
                extras.putBinder("android.support.customtabs.extra.SESSION", null)
                intent.putExtras(extras)
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.putExtras(android.os.Bundle())
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT)
            val sdk = android.os.Build.VERSION.SDK_INT
            val localeList = android.os.LocaleList.getAdjustedDefault()
            // This is the language tag of the first adjusted default locale, for example "en-US".
            // An empty locale list gives null, and TextUtils.isEmpty treats null as empty, so no
            // header is added.
            val preferredLanguages = if (localeList.size() > 0) localeList.get(0).toLanguageTag() else null
            if (!android.text.TextUtils.isEmpty(preferredLanguages)) {
                // An existing headers bundle is reused, so an Accept-Language it already holds is
                // kept and not overwritten.
                val headers = if (intent.hasExtra("com.android.browser.headers")) intent.getBundleExtra("com.android.browser.headers")!!
                else android.os.Bundle()
                if (!headers.containsKey("Accept-Language")) {
                    headers.putString("Accept-Language", preferredLanguages)
                    intent.putExtra("com.android.browser.headers", headers)
                }
            }
            // setShareIdentityEnabled exists only from API 34. Below that, startActivity receives
            // a null options bundle.
            val options: ActivityOptions? = if (sdk >= 34) {
                val ao = ActivityOptions.makeBasic()
                ao.setShareIdentityEnabled(false)
                ao
            } else null
            val optionsBundle = options?.toBundle()
            intent.data = Uri.parse(uri)
            currentActivity.startActivity(intent, optionsBundle)
        }
        7 -> {
            // A null image becomes an empty URL, and the preview opens at index 0 of a one-item
            // list.
            val images = listOf(ImageUIModel(imageUrl = (argument as NotificationUI).image.orEmpty()))
            (target as (Any?) -> Unit).invoke(ImagePreviewParam(0, images))
            Unit
        }
        8 -> {
            val viewModel = target as ParentReportsViewModel
            val childID = argument as String
            // The request carries the view model, true and the child id, and it is handed to
            // ifValidToCall with two true flags.
            val request = RequestReportsByChildAction(viewModel, true, childID)
            viewModel.reports.ifValidToCall(true, true, request as () -> Unit)
            Unit
        }
        9 -> { (target as OrdersViewModel).loadOrderDetails(argument as String); Unit }
        10 -> { val path = (argument as I8.o_2).a; (target as (Any?) -> Unit).invoke(path); Unit }
        11 -> { (target as BaseUploadViewModel).uploadFiles(argument as List<*>); Unit }
        12 -> { (target as ReportActionsViewModel).submitAction(argument as String); Unit }
        // 13, 22 and 23 are the descriptor builders of kotlinx.serialization's SealedClassSerializer,
        // EnumSerializer and ObjectSerializer (named target or argument); their builders read the
        // serializers' private fields, so the serializer's own (lazily built) descriptor is returned.
        13 -> (argument as KSerializer<*>).descriptor
        // The target callback receives R5.f_2.b before the argument callback runs.
        14 -> { val url = R5.f_2.b; (target as (Any?) -> Unit).invoke(url); (argument as () -> Unit).invoke(); Unit }
        15 -> {
            val navigator = target as WebViewNavigator
            // canGoBack picks between navigateBack() and the fallback argument.
            if (navigator.canGoBack) navigator.navigateBack() else (argument as () -> Unit).invoke()
            Unit
        }
        // The string goes in the first parameter, and the second parameter is always null.
        16 -> { (target as (Any?, Any?) -> Unit).invoke(argument as String, null); Unit }
        17 -> { (target as ReportDetailsViewModel).requestReportDetails(argument as String); Unit }
        18 -> {
            val galleryViewModel = target as GalleryViewModel
            val dataList = galleryViewModel.images.data
            // Selected videos are never downloaded. If any is selected, the flag is set to true, and
            // only selected non-video URLs go to downloadImages.
            if (dataList.any { image -> image.isSelected && image.isVideo }) {
                (argument as MutableState<Boolean>).value = true
            }
            // For example, take A (a selected image), B (a selected video) and C (an unselected
            // image). The flag becomes true and downloadImages receives only A's imageUrl.
            galleryViewModel.downloadImages(galleryViewModel.images.data.filter { it.isSelected && it.isVideo.not() }.map { it.imageUrl })
            Unit
        }
        // A null keyboard controller is skipped by the safe call, but the callback still runs.
        19 -> { (target as SoftwareKeyboardController?)?.hide(); (argument as () -> Unit).invoke(); Unit }
        20 -> {
            val galleryViewModel = target as GalleryViewModel
            // The ids of the selected images are copied into a new ArrayList in list order. The
            // argument string is passed as the first parameter of deleteImages.
            val selectedIds = galleryViewModel.images.data.filter { it.isSelected }.map { it.id }
            galleryViewModel.deleteImages(argument as String, ArrayList(selectedIds))
            Unit
        }
        21 -> {
            // The report id is taken from the data of the state's current value, which must be a
            // ReportDetailsUI.
            val id = (((argument as MutableState<*>).value as BaseUIModel<*>).data as ReportDetailsUI).id
            (target as ReportDetailsViewModel).requestReportDetails(id)
            Unit
        }
        22 -> {
            // The serializer's descriptor: an EnumDescriptor named argument, one element per
            // constant in array order.
            (target as KSerializer<*>).descriptor
        }
        23 -> (argument as KSerializer<*>).descriptor
        24 -> {
            // LinkedHashMap keeps names in the order they were first recorded.
            val namesWithIndices: MutableMap<String, Int> = LinkedHashMap()
            val json = argument as Json
            val inner = target as SerialDescriptor
            // The naming strategy may be null. In that case only JsonNames entries are recorded.
            val strategy = inner.namingStrategy(json)
            val elementsCount = inner.elementsCount
            for (index in 0 until elementsCount) {
                // singleOrNull gives null when an element has no JsonNames annotation or more than
                // one, so that element adds no alternative names.
                val jsonNames = inner.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                val names = jsonNames?.names
                if (names != null) {
                    for (name in names) {
                        val elementKind = if (inner.kind == SerialKind.ENUM) "enum value" else "property"
                        // A JsonNames name already recorded for any element, or twice for the same
                        // element, throws. For example, element 0 and element 2 both naming "a"
                        // fails at element 2.
                        if (namesWithIndices.containsKey(name)) {
                            throw JsonException("The suggested name '$name' for $elementKind ${inner.getElementName(index)} is already one of the names for $elementKind ${inner.getElementName(namesWithIndices.getValue(name))} in $inner")
                        }
                        namesWithIndices[name] = index
                    }
                }
                val strategyName = strategy?.serialNameForJson(inner, index, inner.getElementName(index))
                // getOrPut keeps an existing entry. If element 0 lists "x" in JsonNames and the
                // strategy maps element 3 to "x", "x" stays 0 and no error is raised.
                if (strategyName != null) namesWithIndices.getOrPut(strategyName) { index }
            }
            // When no names were collected, emptyMap() is returned instead of the empty map.
            if (namesWithIndices.isEmpty()) emptyMap<String, Int>() else namesWithIndices
        }
        25 -> {
            val itemID = (((argument as MutableState<*>).value as BaseUIModel<*>).data as CartItem).itemID
            // A null cartItemID is replaced by an empty string before the UI model is built.
            val cartItemID = (((argument as MutableState<*>).value as BaseUIModel<*>).data as CartItem).cartItemID ?: ""
            val cartViewModel = target as CartViewModel
            // updateCartItem runs in a coroutine on viewModelScope, so invoke returns Unit without
            // waiting for it to finish.
            cartViewModel.viewModelScope.launch { cartViewModel.updateCartItem(CartItemUIModel(itemId = itemID, cartItemID = cartItemID)) }
            Unit
        }
        26 -> { (target as EventsViewModel).openEvent(argument as String); Unit }
        // The entry is popped with the flag false.
        27 -> { (target as DialogNavigator).popBackStack(argument as NavBackStackEntry, false); Unit }
        28 -> { (target as (Any?) -> Unit).invoke(u_2((argument as j0_2).b)); Unit }
        else -> { val id = (argument as MiniChildModel).id; (target as (Any?) -> Unit).invoke(id); Unit }
    }
}
