/*
 * Collects stateless helpers in the companion object of an abstract class: HTTP status-line
 * parsing, overflow-aware long arithmetic, duration conversion, coroutine-context element
 * operations, serializer wrappers, Bundle building, date formatting, and Compose screens for
 * notifications and attendance. Almost all helpers are independent; the main chain runs from
 * NotificationsContent to NotificationsScreen, which fetches a view model from Koin and renders
 * each paged item through NotificationItem. The only shared mutable state is the three public
 * image cache fields, plus the formatter cache map that the caller passes into formatEpochDate.
 * The instance part only changes hashCode and toString when kind is 10.
 */
package app.ui.util2

import actions.QuickActions
import android.content.Context
import android.content.res.Resources
import android.view.inputmethod.ExtractedText
import android.widget.EdgeEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import calendar.CalendarTime
import checks.MathChecks
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.web.WebViewNavigator
import com.soldenor.core.extensions.BackAwareScreen
import com.soldenor.core.presentation.view.ui.PagedListContent
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import com.soldenor.modules.base.presentation.view.ui.CaptionText
import com.soldenor.modules.base.presentation.view.ui.HeaderText
import com.soldenor.modules.base.presentation.view.ui.ItemTitleText
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.notifications.presentation.uimodel.NotificationUI
import com.soldenor.modules.notifications.presentation.viewmodel.NotificationsViewModel
import components.AppBottomSheet
import components.BodyText
import components.NetworkImage
import components.ResourceIcon
import hierarchy.HierarchyNode
import holder.ContextHolder
import java.net.ProtocolException
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.time.toTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import modifiers.clickableArea
import okhttp3.internal.http.StatusLine
import org.koin.compose.koinInject
import org.koin.ext.getFullName
import overscroll.EdgeEffectDistance
import overscroll.FlingConstants
import platform.PlatformInfo
import platform.ReflectedMethods
import resources.AppDrawables
import texts.AppStrings
import theme.AppColors
import theme.LocalizedStrings
import vector.VectorImage

/**
 * Subclasses pass kind to the constructor, and it is read only by hashCode and toString at the
 * bottom of the class.
 */
abstract class CommonUtils(val kind: Int) {
    companion object {
        @JvmStatic
        fun toAutofillTypeArray(contentType: ContentType): Array<String> =
            (contentType as AndroidContentType).androidAutofillHints.toTypedArray()
        @JvmStatic
        fun resolveResourceName(context: ContextHolder, id: Int): String = if (id <= 0xffffff) {
            id.toString()
        } else {
            try {
                context.androidContext!!.resources.getResourceName(id)
            } catch (e: android.content.res.Resources.NotFoundException) {
                id.toString()
            }
        }
        @JvmStatic
        fun wrapInFlow(node: HierarchyNode): Sequence<HierarchyNode> = generateSequence(node) { it.parent }
        @JvmStatic
        fun <T : Any> asNullableSerializer(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
        @JvmStatic
        fun fragmentTag(fragment: org.koin.androidx.scope.ScopeFragment) = "${fragment::class.getFullName()}@${fragment.hashCode()}"
        @JvmStatic
        @Composable
        fun fillScreenHeightPercent(percent: Int, modifier: Modifier): Modifier {
            // Reading LocalConfiguration makes this recompose when the configuration changes. The
            // integer math truncates, so 701 dp at 33 percent gives 23133 / 100 = 231 dp.
            val screenHeight = LocalConfiguration.current.screenHeightDp
            val height = (screenHeight * percent / 100).dp
            return modifier.height(height)
        }
        @JvmStatic
        fun minusKeyOf(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
            if (element.key == key) EmptyCoroutineContext else element
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): StatusLine {
            // "HTTP/1.x CODE MESSAGE" or "ICY CODE MESSAGE"
            val codeStart: Int
            val protocol: okhttp3.Protocol
            // Only HTTP/1.0, HTTP/1.1 and ICY prefixes are accepted; for HTTP the minor version
            // digit sits at index 7 and a space must follow at index 8.
            if (statusLine.startsWith("HTTP/1.")) {
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                when (val httpMinorVersion = statusLine[7] - '0') {
                    0 -> protocol = okhttp3.Protocol.HTTP_1_0
                    1 -> protocol = okhttp3.Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
                // For "HTTP/1.1 200 OK", the code starts at index 9, so the protocol is HTTP_1_1,
                // the code is 200 and the message is "OK".
                codeStart = 9
            } else if (statusLine.startsWith("ICY ")) {
                // ICY (Shoutcast) status lines are treated as HTTP/1.0.
                protocol = okhttp3.Protocol.HTTP_1_0
                codeStart = 4
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // At least three characters must follow codeStart; "HTTP/1.1 20" is rejected here
            // before any digits are parsed.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code: Int
            try {
                // A non-numeric code such as "HTTP/1.1 2x0" becomes a ProtocolException rather
                // than leaking NumberFormatException; "-12" would still parse as an integer.
                code = statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            var message = ""
            // The message is optional. "ICY 200" yields an empty message, while "HTTP/1.1 2000"
            // fails because the character after the three digits is '0', not a space.
            if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            }
            return StatusLine(protocol, code, message)
        }
        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) {
                element
            } else {
                context.fold(element as CoroutineContext) { acc, item -> acc + item }
            }
        @JvmStatic
        @Composable
        fun rememberScreenHeight60(): Dp = remember { (Resources.getSystem().configuration.screenHeightDp * 60 / 100).dp }

        @JvmStatic
        @Composable
        fun fillScreenHeightRemembered(percent: Int, modifier: Modifier): Modifier {
            // Because remember has no keys, both percent and the screen height are captured on
            // first composition, so later arguments with a different percent keep the first
            // height.
            val height = remember {
                (Resources.getSystem().configuration.screenHeightDp * percent / 100).dp
            }
            return modifier.height(height)
        }
        @JvmStatic
        @Composable
        fun rememberWebViewNavigator(requestInterceptor: RequestInterceptor? = null): WebViewNavigator {
            val coroutineScope = rememberCoroutineScope()
            // The navigator is rebuilt only when the coroutine scope changes. A new
            // requestInterceptor passed on recomposition is not picked up by an existing
            // navigator.
            return remember(coroutineScope) { WebViewNavigator(coroutineScope, requestInterceptor) }
        }
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            // The sum of leading zeros of each value and its complement estimates how many bits
            // the product needs; for 3 and 5 it is 62 + 61 = 123, so the plain product is
            // returned.
            var estimate: Int = java.lang.Long.numberOfLeadingZeros(a) + java.lang.Long.numberOfLeadingZeros(a.inv())

            estimate += java.lang.Long.numberOfLeadingZeros(b) + java.lang.Long.numberOfLeadingZeros(b.inv())
            if (estimate > 65) {
                return a * b
            }
            // Long.MAX_VALUE when the signs match, Long.MIN_VALUE otherwise
            val negativeResultIfOverflow = ((a xor b) ushr 63) + Long.MAX_VALUE
            // Below 64 the product cannot fit. For a = b = 2^32 each side scores 31, so the total
            // of 62 saturates to Long.MAX_VALUE.
            val didOverflow = estimate < 64

            // Long.MIN_VALUE times a negative number always overflows
            if (didOverflow || b == Long.MIN_VALUE && a < 0) {
                return negativeResultIfOverflow
            }
            val result = a * b

            // Estimates of 64 or 65 are borderline, so the product is verified by dividing back; a
            // zero a skips the division and returns 0.
            if (a == 0L || result / a == b) {
                return result
            }
            return negativeResultIfOverflow
        }
        @JvmStatic
        fun stackTraceToString(e: Throwable): String {
            val w = java.io.StringWriter()
            val p = java.io.PrintWriter(w)
            e.printStackTrace(p)
            // The PrintWriter buffers, so it is flushed before reading the StringWriter; otherwise
            // the returned trace could be incomplete.
            p.flush()
            return w.toString()
        }
        @JvmStatic
        fun throwUnknownField(index: Int): Nothing {
            // Returning Nothing lets callers use this in an expression position, such as the else
            // branch of a when.
            throw kotlinx.serialization.SerializationException("An unknown field for index $index")
        }
        @JvmStatic
        fun toLocalDateTime(instant: kotlinx.datetime.Instant, timeZone: kotlinx.datetime.TimeZone): kotlinx.datetime.LocalDateTime {
            try {
                // The conversion goes through java.time in the zone's rules; a DateTimeException,
                // for instance from an instant outside LocalDateTime's range, is rethrown as
                // DateTimeArithmeticException.
                return kotlinx.datetime.LocalDateTime(java.time.LocalDateTime.ofInstant(instant.value, timeZone.zoneId))
            } catch (throwable: java.time.DateTimeException) {
                throw kotlinx.datetime.DateTimeArithmeticException(throwable)
            }
        }
        @JvmStatic
        @Composable
        fun TitledIconSection(
            modifier: Modifier,
            title: String,
            icon: ImageResource,
            color: Color = AppColors.content
        ) {
            // Lays out a fixed 25 dp tinted icon box, then a header that takes all remaining width
            // through weight and wraps to at most five lines; the same color tints both.
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ResourceIcon(
                    modifier = Modifier.size(25.dp).background(AppColors.iconBackground, RoundedCornerShape(2.dp)).padding(3.dp),
                    icon = icon,
                    colorFilter = ColorFilter.tint(color)
                )
                HeaderText(
                    modifier = Modifier.weight(1f).padding(horizontal = 10.dp),
                    text = title,
                    color = color,
                    maxLines = 5
                )
            }
        }
        @JvmStatic
        fun toAutofillValue(hint: String): ContentType = AndroidContentType(setOf(hint))
        @JvmStatic
        fun <T0 : Any> listSerializer(elementSerializer0: kotlinx.serialization.KSerializer<T0>) = kotlinx.serialization.builtins.ListSerializer(elementSerializer0)
        @JvmStatic
        fun <K0 : Any, V0 : Any> mapSerializer(keySerializer0: kotlinx.serialization.KSerializer<K0>, valueSerializer0: kotlinx.serialization.KSerializer<V0>) = kotlinx.serialization.builtins.MapSerializer(keySerializer0, valueSerializer0)
        @JvmField
        var primaryCache: VectorImage? = null
        @JvmField
        var secondaryCache: VectorImage? = null
        @JvmField
        var tertiaryCache: VectorImage? = null
        @JvmStatic
        @Composable
        fun NotificationItem(modifier: Modifier, uiModel: NotificationUI, onImageView: (String) -> Unit) {
            Box(modifier = modifier) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ItemTitleText(
                            modifier = Modifier.weight(1f).padding(end = 10.dp),
                            text = uiModel.title,
                            color = AppColors.content,
                            maxLines = 5
                        )
                        CaptionText(modifier = Modifier, text = uiModel.date)
                    }
                    // A null description renders as an empty body text, so the column layout stays
                    // the same whether or not a description exists.
                    BodyText(modifier = Modifier.fillMaxWidth(), text = uiModel.description.orEmpty())
                    val image = uiModel.image
                    // The image row is shown only for a non-null, non-empty URL; tapping it passes
                    // that URL to onImageView.
                    if (!image.isNullOrEmpty()) {
                        NetworkImage(
                            Modifier.fillMaxWidth().height(200.dp).padding(5.dp).clip(RoundedCornerShape(10.dp))
                                .clickableArea(true) { onImageView(uiModel.image.orEmpty()) },
                            uiModel.image,
                            ContentScale.Crop,
                            null,
                            null
                        )
                    }
                }
            }
        }
        @JvmStatic
        @Composable
        fun NotificationsContent(onImageView: (String) -> Unit, onFinish: () -> Unit) {
            // Back presses go through BackAwareScreen to onFinish, while the notifications list
            // fills the content.
            BackAwareScreen(onFinish) {
                NotificationsScreen(modifier = Modifier, onImageView = onImageView)
            }
        }
        @JvmStatic
        @Composable
        fun NotificationsScreen(modifier: Modifier, onImageView: (String) -> Unit) {
            // The view model comes from Koin, and its notification state and UI events drive the
            // paged list. Pull-to-refresh calls refresh, and the list's load-more signal is
            // forwarded unchanged to loadMore.
            val viewModel = koinInject<NotificationsViewModel>()
            PagedListContent(
                modifier = modifier,
                state = viewModel.notifications,
                events = viewModel.uiEvents,
                itemContent = { item -> NotificationItem(Modifier, item, onImageView) },
                onRefresh = { viewModel.refresh() },
                onLoadMore = { viewModel.loadMore(it) }
            )
        }
        @JvmStatic
        @Composable
        fun AttendanceSheet(modifier: Modifier, onDismissCalled: () -> Unit, onAddPost: () -> Unit, onReposts: () -> Unit, onPhotos: () -> Unit, attendance: () -> Unit) {
            // The sheet's content is QuickActions with the caller's modifier and four callbacks
            // passed in order; dismissing the sheet calls onDismissCalled.
            AppBottomSheet(
                title = AppStrings.current.createSheetTitle,
                content = { QuickActions(modifier, onAddPost, onReposts, onPhotos, attendance) },
                onDismissRequest = onDismissCalled
            )
        }
        @JvmStatic
        @Composable
        fun CenteredMessage(modifier: Modifier, msg: String) {
            // The height comes from system resources, read on each composition; the empty-state
            // icon gets 40 percent of it, so 800 dp gives a 320 dp icon.
            val screenHeightDp = Resources.getSystem().configuration.screenHeightDp
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ResourceIcon(
                    modifier = Modifier.fillMaxWidth().height((screenHeightDp * 40 / 100).dp),
                    icon = AppDrawables.emptyState.value
                )
                MessageText(modifier = Modifier.padding(20.dp), text = msg, color = AppColors.message)
            }
        }
        @JvmStatic
        fun absorbEdgeFling(
            effect: EdgeEffect,
            velocity: Float,
            edgeEffectLength: Float,
            density: Density
        ): Float {
            // The physical and friction coefficients follow a decelerating fling model. The
            // predicted travel distance is friction times exp(decelerationRate / decelMinusOne
            // times ln(pixels / friction)).
            val physicalCoeff = (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
            val pixels = (abs(velocity) * 0.35f).toDouble()
            val frictionCoeff = FlingConstants.friction * physicalCoeff
            val log = ln(pixels / frictionCoeff)
            val flingDistance = (exp(FlingConstants.decelerationRate / FlingConstants.decelMinusOne * log) * frictionCoeff).toFloat()
            val sdk = android.os.Build.VERSION.SDK_INT
            // From API 31 onward, the velocity is absorbed only when the predicted fling fits
            // within the current stretch distance times edgeEffectLength; below 31 the threshold
            // is zero.
            if (flingDistance <= (if (sdk >= 31) EdgeEffectDistance.distance(effect) else 0f) * edgeEffectLength) {
                val v = velocity.roundToInt()
                // Returning the velocity tells the caller it was consumed by the edge effect,
                // while 0 means the fling should continue normally.
                if (sdk >= 31) {
                    effect.onAbsorb(v)
                    return velocity
                }
                // On older platforms onAbsorb is only called when the previous effect has
                // finished, but the velocity is reported as consumed either way.
                if (effect.isFinished) {
                    effect.onAbsorb(v)
                }
                return velocity
            }
            return 0f
        }
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText = ExtractedText().apply {
            val s = value.annotatedString.text
            text = s
            startOffset = 0
            partialEndOffset = s.length
            // A partialStartOffset of -1 marks the report as the full text, with startOffset 0 and
            // partialEndOffset at the text's length.
            partialStartOffset = -1
            // Using min and max keeps selectionStart at or below selectionEnd even when the
            // selection was made backwards.
            selectionStart = value.selection.min
            selectionEnd = value.selection.max
            val hasLineBreaks = value.annotatedString.text.contains('\n')
            // Any newline clears the single-line flag; text without line breaks, including empty
            // text, is reported as single-line.
            flags = if (hasLineBreaks) 0 else ExtractedText.FLAG_SINGLE_LINE
        }
        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Adding a throwable to itself is skipped, since Throwable.addSuppressed rejects
            // self-suppression with IllegalArgumentException.
            if (throwable !== exception) {
                // An unknown SDK version (null) takes the direct addSuppressed call. Only known
                // versions below 19 use the reflected method, and that call is skipped silently
                // when no method was found.
                val sdkVersion = PlatformInfo.sdkVersion
                if (sdkVersion != null && sdkVersion < 19) {
                    // Older platforms call addSuppressed through reflection
                    ReflectedMethods.addSuppressed?.invoke(throwable, exception)
                } else {
                    throwable.addSuppressed(exception)
                }
            }
        }
        @JvmStatic
        fun bundleOf(vararg pairs: kotlin.Pair<String, Any?>): android.os.Bundle = android.os.Bundle(pairs.size).apply {
            for ((key, value) in pairs) {
                when (value) {
                    // A null value is stored through putString, so the key exists and reading it
                    // back yields null.
                    null -> putString(key, null)
                    is Boolean -> putBoolean(key, value)
                    is Byte -> putByte(key, value)
                    is Char -> putChar(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Short -> putShort(key, value)
                    is android.os.Bundle -> putBundle(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is android.os.Parcelable -> putParcelable(key, value)
                    is BooleanArray -> putBooleanArray(key, value)
                    is ByteArray -> putByteArray(key, value)
                    is CharArray -> putCharArray(key, value)
                    is DoubleArray -> putDoubleArray(key, value)
                    is FloatArray -> putFloatArray(key, value)
                    is IntArray -> putIntArray(key, value)
                    is LongArray -> putLongArray(key, value)
                    is ShortArray -> putShortArray(key, value)
                    is Array<*> -> {
                        // The array's runtime component type, not its elements, picks the put
                        // method; an Array<Any> that holds only strings reaches the Serializable
                        // branch because Object is not assignable to those types.
                        val componentType = value::class.java.componentType!!

                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            android.os.Parcelable::class.java.isAssignableFrom(componentType) -> {
                                putParcelableArray(key, value as Array<android.os.Parcelable>)
                            }
                            // String is checked before CharSequence so that string arrays use
                            // putStringArray. Arrays of other Serializable types are stored whole
                            // with putSerializable.
                            String::class.java.isAssignableFrom(componentType) -> {
                                putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            java.io.Serializable::class.java.isAssignableFrom(componentType) -> {
                                putSerializable(key, value as java.io.Serializable)
                            }
                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\""
                                )
                            }
                        }
                    }
                    is java.io.Serializable -> putSerializable(key, value)
                    is android.os.IBinder -> putBinder(key, value)
                    is android.util.Size -> putSize(key, value)
                    is android.util.SizeF -> putSizeF(key, value)
                    else -> {
                        // Any value matching no branch throws IllegalArgumentException naming its
                        // canonical class and key, and the Bundle is left partly filled.
                        val valueType = value::class.java.canonicalName
                        throw IllegalArgumentException(
                                "Illegal value type $valueType for key \"$key\""
                        )
                    }
                }
            }
        }
        @JvmStatic
        fun requireNotNull(o: Any?, message: String) {
            // The check uses identity with null, and the caller's message becomes the
            // NullPointerException's message.
            if (o === null) {
                throw NullPointerException(message)
            }
        }
        @JvmStatic
        fun checkedAdd2(a: Long, b: Long): Long {
            val result = a + b
            // Overflow needs operands of the same sign and a result of the opposite sign. Mixed
            // signs, or a result keeping a's sign, return the sum; Long.MAX_VALUE + 1 throws.
            if ((a xor b) < 0L || ((a xor result) >= 0L)) return result
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        @JvmStatic
        fun convertDurationDouble(
            value: Double,
            unit: kotlin.time.DurationUnit,
            targetUnit: kotlin.time.DurationUnit
        ): Double {
            // TimeUnit.convert truncates, so scale is 0 when converting to a coarser unit. Seconds
            // to milliseconds gives 1000 and multiplies; milliseconds to seconds divides instead,
            // turning 1500 into 1.5.
            val scale = targetUnit.toTimeUnit().convert(1, unit.toTimeUnit())
            return when {
                scale > 0 -> value * scale
                else -> value / unit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
            }
        }
        @JvmStatic
        fun convertDurationValue(value: Long, sourceUnit: kotlin.time.DurationUnit, targetUnit: kotlin.time.DurationUnit) = targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        @JvmStatic
        fun convertDurationTo(value: Long, sourceUnit: kotlin.time.DurationUnit, targetUnit: kotlin.time.DurationUnit) = targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        @JvmStatic
        fun divideRounded(a: Long, b: Long, mode: java.math.RoundingMode): Long {
            val div = a / b
            // Kotlin division truncates toward zero, so div is the quotient rounded toward zero
            // and only sometimes needs one step away from zero.
            val rem = a - b * div // rem has the same sign as a
            if (rem != 0L) {
                // signum is 1 when a and b share a sign and -1 otherwise, because the arithmetic
                // shift spreads the sign bit of a xor b.
                val signum = 1 or ((a xor b) shr (64 - 1)).toInt()
                val increment = when (mode) {
                    java.math.RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    java.math.RoundingMode.DOWN -> false
                    java.math.RoundingMode.UP -> true
                    java.math.RoundingMode.CEILING -> signum > 0
                    java.math.RoundingMode.FLOOR -> signum < 0
                    java.math.RoundingMode.HALF_DOWN, java.math.RoundingMode.HALF_UP, java.math.RoundingMode.HALF_EVEN -> {
                        val absRem = kotlin.math.abs(rem)
                        val absDivisor = kotlin.math.abs(b)
                        // The comparison computes absRem minus (absDivisor minus absRem), which is
                        // twice the remainder minus the divisor. For 7 / 2 this is 1 - 1 = 0,
                        // exactly half, and HALF_EVEN rounds the odd quotient 3 up to 4.
                        val cmpRemToHalfDivisor = absRem - (absDivisor - absRem)
                        if (cmpRemToHalfDivisor == 0L) { // exactly half
                            mode == java.math.RoundingMode.HALF_UP || mode == java.math.RoundingMode.HALF_EVEN && div and 0x1L != 0L // round towards the even neighbor
                        } else {
                            cmpRemToHalfDivisor > 0 // round away from zero when more than half
                        }
                    }
                    else -> throw AssertionError()
                }
                // Steps away from zero in the result's direction; for -7 / 2 with FLOOR, div is
                // -3, signum is -1, and the result is -4.
                return if (increment) div + signum else div
            } else {
                return div // exact
            }
        }
        @JvmStatic
        fun supportsHdr(context: Context): Boolean {
            val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as android.hardware.display.DisplayManager?
            val display = displayManager?.getDisplay(android.view.Display.DEFAULT_DISPLAY)
            // This is true only when the default display reports HDR and lists Dolby Vision; a
            // missing display manager or display yields false.
            val supportsHdr = display?.isHdr == true && display.hdrCapabilities.supportedHdrTypes.any {
                it == android.view.Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION
            }
            return supportsHdr
        }
        @JvmStatic
        fun <R> foldContext(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, element)
        @JvmStatic
        fun formatEpochDate(millis: Long, pattern: String, locale: Locale, cache: java.util.LinkedHashMap<String, Any?>): String {
            // The key joins the pattern and the locale tag, so "yyyy-MM-dd" in en-US caches under
            // "P:yyyy-MM-dden-US". Any other value already stored under that key fails the cast.
            val cacheKey = "P:$pattern${locale.toLanguageTag()}"
            val fmt = cache.getOrPut(cacheKey) {
                java.time.format.DateTimeFormatter.ofPattern(pattern, locale)
                    .withDecimalStyle(java.time.format.DecimalStyle.of(locale))
            } as java.time.format.DateTimeFormatter
            // Only the local date in CalendarTime's zone is formatted, so a pattern with
            // time-of-day fields throws UnsupportedTemporalTypeException.
            return java.time.Instant.ofEpochMilli(millis)
                .atZone(CalendarTime.zoneId)
                .toLocalDate()
                .format(fmt)
        }
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            MathChecks.checkNonNegative(a, "a")
            MathChecks.checkNonNegative(b, "b")

            // Zero is the identity for gcd, so gcd(0, b) is b, and gcd(0, 0) is 0.
            if (a == 0L) return b
            if (b == 0L) return a
            // Shared factors of two are removed first and restored at the end. For 12 and 18, the
            // shifts are 2 and 1, the odd parts 3 and 9 reduce to 3, and 3 shl 1 gives 6.
            val aShift = java.lang.Long.numberOfTrailingZeros(a)
            var a = a shr aShift
            val bShift = java.lang.Long.numberOfTrailingZeros(b)
            var b = b shr bShift
            // Each pass replaces the larger odd value with half-stripped |a - b| and keeps the
            // smaller in b. Both stay odd and positive until they match.
            while (a != b) {
                val delta = a - b // can't overflow
                val minDeltaOrZero = delta and (delta shr 63) // 0 if a >= b, delta otherwise
                a = delta - minDeltaOrZero - minDeltaOrZero // |delta|
                b += minDeltaOrZero // b becomes min(a, b)
                a = a shr java.lang.Long.numberOfTrailingZeros(a)
            }
            return a shl Math.min(aShift, bShift)
        }
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <E : CoroutineContext.Element> getElementOrNull(element: CoroutineContext.Element, key: CoroutineContext.Key<E>): E? =
            if (element.key == key) element as E else null
        @JvmStatic
        fun attendanceFromType(type: String) = when(type) {
            // Types are matched in the order absent, attend, half day; any other string, including
            // an empty one, maps to UN_KNOWN.
            Attendance.ABSENT.type -> Attendance.ABSENT
            Attendance.ATTEND.type -> Attendance.ATTEND
            Attendance.HALF_DAY.type -> Attendance.HALF_DAY
            else -> Attendance.UN_KNOWN
        }
        @JvmStatic
        fun attendanceLabel(attendance: Attendance) = when (attendance) {
            // Labels are read from LocalizedStrings each time this is called, so they follow
            // whatever strings it holds at that moment.
            Attendance.ABSENT -> LocalizedStrings.strings.absent
            Attendance.UN_KNOWN -> LocalizedStrings.strings.unknown
            Attendance.ATTEND -> LocalizedStrings.strings.attend
            Attendance.HALF_DAY -> LocalizedStrings.strings.halfDay
        }
    }
    /**
     * For kind 10, equal simple class names give equal hash codes; every other kind keeps the
     * identity-based default.
     */
    override fun hashCode(): Int = when (kind) {
        10 -> toString().hashCode()
        else -> super.hashCode()
    }
    override fun toString(): String = when (kind) {
        // The !! throws for anonymous subclasses, since they have no simple name.
        10 -> this::class.simpleName!!
        else -> super.toString()
    }
}
