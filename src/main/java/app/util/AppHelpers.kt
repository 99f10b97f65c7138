/*
 * Gathers unrelated helpers with one abstract base. The companion holds index and range checks,
 * checks for header names and values, parsers for color, dimension and tile-mode strings, packing
 * of two floats into one Long, trace helpers, an HMAC helper and a lookup for a system emoji font
 * provider. It also holds composable screen functions. Each of these folds per-argument
 * "same/different" bits into a `dirty` mask, emits its content only when the mask allows, and then
 * stores a lambda built from its arguments in the scope that `composerImpl.t()` returns. The only
 * shared mutable state is the reflective trace cache in `traceTagApp` and `isTagEnabledMethod`.
 * The instance part picks and loads fonts, and builds two-step cursor moves on top of the
 * subclass's `getForwardIndex` and `getBackwardIndex`.
 */
package app.util

import A7.q_2
import E0.z_2
import H0.u0_2
import Q1.B_2
import Q1.u_2
import X.G_2
import X.L_2
import X.O_2
import X.T_2
import X.n0_2
import X.o0_2
import app.core.text.M_2
import app.core.text.x_2
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.W_2
import androidx.compose.material3.Z_2
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.withBackHandler
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.view.ui.handleUiState
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.reports.base.presentaion.view.custom.reportSectionCard
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoDetailsUI
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import app.util.l_2
import kotlin.math.abs
import rb.s_2
import reports.infoDetailsItem
import s.w_2
import app.ui.util2.o_2
import z1.p_2

abstract class AppHelpers : R0.e_2 {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    companion object {

        @JvmField
        var cachedVector: v0.e_2? = null

        @JvmField
        var cachedVectorSecondary: v0.e_2? = null

        // Stays 0 until the first call of `isTraceTagEnabled` below API 29 reads
        // `Trace.TRACE_TAG_APP` by reflection; after that the value is reused.
        @JvmField
        var traceTagApp = 0L

        // A null value makes `isTraceTagEnabled` repeat the reflective lookup. `traceTagApp` is
        // assigned before this field, so if the method lookup fails, this stays null and the next
        // call retries both lookups.
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmStatic
        fun readCompositionLocal(
            local: o0_2, composer: X.h_2
        ): o_2 {
            val composerImpl = composer as androidx.compose.runtime.d_2
            composerImpl.X(-1260790148)
            tc.a_2.a(composerImpl, 0)
            // The value is cast to `o_2`, so the local passed in must hold that type, or a
            // ClassCastException is thrown.
            val value = composerImpl.k(local) as o_2
            composerImpl.p(false)
            return value
        }

        // Picks one 32-bit half of the Long from `state.b()`: the low half when the orientation is
        // Vertical, the high half otherwise. For example, 0x00000064_000000C8 gives 200 for
        // Vertical and 100 for Horizontal; `shr 32` followed by `toInt()` keeps only the upper
        // word.
        @JvmStatic
        fun getMainAxisSize(state: C.h_2): Int =
            (if (state.p == Orientation.Vertical) state.b() and 0xffffffffL
            else state.b() shr 32).toInt()

        // Walks the span list of `text` and returns true at the first entry whose `a` is a `P0.j`
        // and for which `b_2.b(0, length, start, end)` holds. Later entries are not examined once
        // one matches.
        @JvmStatic
        fun containsLinkSpan(text: P0.f_2): Boolean {
            val length = text.k.length
            val listOfSpanStyles = text.j
            // A null span list, like an empty one, gives false.
            if (listOfSpanStyles != null) {
                val size = listOfSpanStyles.size
                var i = 0
                while (i < size) {
                    val current = listOfSpanStyles[i] as P0.d_2
                    if (current.a is P0.j) {
                        if (androidx.compose.ui.text.b_2.b(0, length, current.b, current.c)) {
                            return true
                        }
                    }
                    i++
                }
            }
            return false
        }

        // Throws InvalidKeyException or NoSuchAlgorithmException instead of catching them, so
        // callers must handle both.
        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
        fun hmacSha256(data: String, bs: ByteArray): ByteArray {
            // The Mac and the SecretKeySpec name the same algorithm, so the key bytes in `bs` are
            // used as given. The result is the 32-byte HMAC-SHA256 of the bytes that `s_2.Q0`
            // produces from `data`.
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(bs, "HmacSHA256"))
            val bs1 = mac.doFinal(s_2.Q0(data))
            return bs1
        }

        // Accepts only the single-bit values 1 through 512 and returns the bit position, so 64
        // gives 6 and 512 gives 9. Zero, negative values and combined flags such as 3 fall to the
        // else branch and throw IllegalArgumentException.
        @JvmStatic
        fun typeToIndex(i: Int): Int =
            when (i) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException(a3.c_2.f(i, "type needs to be >= FIRST and <= LAST, type="))
            }

        @JvmStatic
        fun isTraceTagEnabled(): Boolean {
            // On API 29 and later the answer comes straight from `m3.a_2.a()`, and the reflective
            // cache is never touched.
            if (Build.VERSION.SDK_INT >= 29) {
                return m3.a_2.a()
            } else {
                try {
                    if (isTagEnabledMethod == null) {
                        traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                        isTagEnabledMethod =
                            Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    }
                    // Every call after a successful lookup goes straight to this line and invokes
                    // the cached `isTagEnabled(long)` with the cached tag.
                    return isTagEnabledMethod?.invoke(null, traceTagApp) as Boolean
                } catch (e: Exception) {
                    // Only an InvocationTargetException is rethrown: a RuntimeException cause is
                    // thrown as is, and any other cause is wrapped. Other exceptions, such as a
                    // failed field or method lookup, fall through to `return false`.
                    if (e is InvocationTargetException) {
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        } else {
                            throw RuntimeException(cause)
                        }
                    }
                }
            }
            return false
        }

        // Takes names and values in alternating order, so `("Accept", "x")` is one header. An odd
        // count fails `require` before any element is inspected.
        @JvmStatic
        fun buildHeaders(vararg inputNamesAndValues: String): cc.k_2 {
            require(inputNamesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            @Suppress("UNCHECKED_CAST")
            val namesAndValues = inputNamesAndValues.clone() as Array<String>
            for (i in namesAndValues.indices) {
                // Java callers may still pass nulls through the vararg array
                val element: String? = namesAndValues[i]
                require(element != null) { "Headers cannot be null" }
                // Each element, name or value, is replaced by the string form of `rb.l_2.O1`
                // applied to it. The checks below therefore see the replaced strings, not the raw
                // input.
                namesAndValues[i] = rb.l_2.O1(element).toString()
            }

            // Even indexes hold names and odd indexes hold values. The even count checked above
            // guarantees that `i + 1` is in range.
            for (i in namesAndValues.indices step 2) {
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }

            return cc.k_2(namesAndValues)
        }

        // A value without a leading '#' throws. With '#', the length decides the layout, and any
        // length other than 4, 5, 7 or 9 returns opaque black, 0xFF000000, without parsing.
        @JvmStatic
        fun parseColorHex(value: String): Int {
            require(value.startsWith("#")) { "Invalid color value $value" }
            return when (value.length) {
                // Six digits carry no alpha, so full alpha 0xFF is ORed into the top byte.
                7 -> O1.c_2.t0(value.substring(1)) or 0xFF000000.toInt()
                // Each of the three nibbles is doubled by multiplying by 0x11 at its byte
                // position. If `t0` yields 0xABC, the result is 0xCC | 0xBB00 | 0xAA0000 |
                // 0xFF000000 = 0xFFAABBCC.
                4 -> {
                    val raw = O1.c_2.t0(value.substring(1))
                    (raw and 0xF) * 0x11 or ((raw shr 4) and 0xF) * 0x1100 or
                        ((raw shr 8) and 0xF) * 0x110000 or 0xFF000000.toInt()
                }
                // Eight digits are returned as parsed, so the first two digits stay in the alpha
                // byte.
                9 -> O1.c_2.t0(value.substring(1))
                // Same nibble doubling as the four-character form, plus the alpha nibble. A raw
                // value of 0x8ABC gives 0x88AABBCC.
                5 -> {
                    // "#ARGB": the first digit is the alpha channel
                    val raw = O1.c_2.t0(value.substring(1))
                    (raw and 0xF) * 0x11 or ((raw shr 4) and 0xF) * 0x1100 or
                        ((raw shr 8) and 0xF) * 0x110000 or ((raw shr 12) and 0xF) * 0x11000000
                }
                else -> 0xFF000000.toInt()
            }
        }

        // A null value gives 0. A string matched against "dp" is converted to a number and
        // returned without applying `density`. A string matched against "px" goes through
        // `density.n0`. Anything else throws UnsupportedOperationException.
        @JvmStatic
        fun toPixelsFromDpOrPx(value: String?, density: a1.c_2): Float {
            when {
                value == null -> {
                    return 0f
                }
                s_2.R0(value, "dp", false) -> {
                    return rb.l_2.v1(value, "dp").toFloat()
                }
                s_2.R0(value, "px", false) -> {
                    return density.n0(rb.l_2.v1(value, "px").toFloat())
                }
            }
            throw UnsupportedOperationException("value should ends with dp or px")
        }

        // The codes do not follow the order of the branches: "clamp" gives 0, "repeated" gives 1
        // and "mirror" gives 2. Matching is exact and case-sensitive, so "Clamp" throws.
        @JvmStatic
        fun parseTileMode(value: String): Int {
            when (value) {
                "clamp" -> {
                    return 0
                }
                "mirror" -> {
                    return 2
                }
                "repeated" -> {
                    return 1
                }
                else -> {
                    throw UnsupportedOperationException("unknown tileMode: $value")
                }
            }
        }

        // Every rejection returns the sentinel -9223372036854775807 (Long.MIN_VALUE + 1), so
        // callers must compare against that value rather than test for a negative result.
        @JvmStatic
        fun readPackedTimestamp(buffer: u_2, start: Int, expectedId: Int): Long {
            buffer.F(start)
            // At least 5 bytes must remain after positioning at `start` before the header is read.
            if (buffer.a() < 5) return -9223372036854775807L
            val header = buffer.g()
            // The header must have bit 0x800000 clear, bits 8 to 20 equal to `expectedId`, and bit
            // 0x20 set. For example, with `expectedId` 0x100 the masked bits must read 0x10000.
            if ((header and 0x800000) != 0) return -9223372036854775807L
            if (((header and 0x1FFF00) ushr 8) != expectedId) return -9223372036854775807L
            if ((header and 0x20) == 0) return -9223372036854775807L
            // `buffer.t()` is called here and again on the next line, and only the second result
            // is tested for bit 0x10.
            if (buffer.t() < 7 || buffer.a() < 7) return -9223372036854775807L
            val t = buffer.t()
            if ((t and 0x10) != 0x10) return -9223372036854775807L
            val bytes = ByteArray(6)
            buffer.e(bytes, 0, 6)
            // Builds a 33-bit value: bytes 0 to 3 shifted left by 25, 17, 9 and 1, plus the top
            // bit of byte 4. The sixth byte read is not used. Bytes are masked with 0xFF so that
            // sign extension cannot leak into higher bits.
            return ((bytes[0].toLong() and 0xFF) shl 25) or
                ((bytes[1].toLong() and 0xFF) shl 17) or
                ((bytes[2].toLong() and 0xFF) shl 9) or
                ((bytes[3].toLong() and 0xFF) shl 1) or
                ((bytes[4].toLong() and 0xFF) shr 7)
        }

        // Puts the raw bits of `x` in the high word and `y` in the low word. Masking `y` is
        // required: a negative float such as -1f has raw bits 0xBF800000, which `toLong` would
        // sign-extend and so overwrite the `x` half with ones.
        @JvmStatic
        fun packFloats(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        // Multiplies component-wise, high word by high word and low word by low word. Packed (2,
        // 3) times packed (4, 5) gives packed (8, 15). The result uses the same layout as
        // `packFloats`.
        @JvmStatic
        fun multiplyPackedFloats(a: Long, b: Long): Long {
            var x = Float.fromBits((a shr 32).toInt())
            val ax = Float.fromBits((b shr 32).toInt()) * x

            x = Float.fromBits((a and 0xFFFFFFFFL).toInt())
            val ay = Float.fromBits((b and 0xFFFFFFFFL).toInt()) * x
            return (ax.toRawBits().toLong() shl 32) or
                    (ay.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        // Alpha is scaled to the range 0 to 1 and printed with three decimals. 0x80FF0000 becomes
        // "rgba(255,0,0,0.502)".
        @JvmStatic
        fun toRgbaString(color: Int): String {
            val args = arrayOf<Any>(
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
            B_2.a_3
            // `Locale.US` keeps the decimal point a '.', so the string is the same on devices
            // whose locale uses a decimal comma.
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *args)
        }

        @JvmStatic
        fun surfaceWithContentColor(
            modifier: i0.o_2,
            shape: I.d_2,
            color: Long,
            elevation: Float,
            content: androidx.compose.runtime.internal.a_2,
            composer: X.h_2,
            changed: Int
        ) {
            // The content color passed on is computed from `color` through `i_2.a`. `changed` is
            // masked with 0x3ffffe, which clears bit 0 and every bit above bit 21 before it is
            // forwarded.
            androidx.compose.material.d_2.f(
                modifier, shape, color, androidx.compose.material.i_2.a(color, composer), elevation, content,
                composer, changed and 0x3ffffe, 0
            )
        }

        @JvmStatic
        fun assessmentScreenContent(
            childID: String,
            mAssessmentViewModel: AssessmentViewModel,
            onAssessmentClick: ib.c_2,
            onFinish: ib.a_2,
            composer: X.h_2,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.d_2
            composerImpl.Z(1396114789)
            // Each argument contributes two bits. The low bit of each pair (2, 16, 128, 1024) is
            // set when the composer reports the argument as unchanged, and the bit above it when
            // it differs. With all four unchanged the sum is 1170.
            val dirty = changed or (if (composerImpl.g(childID)) 4 else 2) or
                (if (composerImpl.i(mAssessmentViewModel)) 32 else 16) or
                (if (composerImpl.i(onAssessmentClick)) 256 else 128) or
                (if (composerImpl.i(onFinish)) 2048 else 1024)
            // 0x493 keeps bit 0 and the four "unchanged" bits. The second argument is false only
            // when bit 0 is clear and all four arguments match (1170). In that case the else
            // branch runs `R()` and nothing below is emitted.
            if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
                val fillElement: FillElement = androidx.compose.foundation.layout.s_2.c
                val measurePolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composerImpl, 0)
                val keyHash = composerImpl.P_2
                val localMap: O_2 = composerImpl.m()
                val materialized = androidx.compose.ui.b_2.c(composerImpl, fillElement)
                val nodeFactory = androidx.compose.ui.node.d_2.b
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                val setKeyHash = androidx.compose.ui.node.d_2.g
                // The key hash is written through `a3.c_2.w` when `composerImpl.O` is true, or
                // when the stored value differs from `keyHash`.
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    a3.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                // Two lambdas are passed: one built over `onFinish`, and one over `childID`, the
                // view model and `onAssessmentClick`. Each is wrapped by `f0.g_2.d` with a fixed
                // key.
                W_2.a(
                    null, f0.g_2.d(979131371, B9.d_2(onFinish, 1), composerImpl), null, null, null, 0, 0L, 0L, null,
                    f0.g_2.d(-805222080, B7.o_2(childID, mAssessmentViewModel, onAssessmentClick, 1), composerImpl),
                    composerImpl, 805306416, 509
                )
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope: T_2? = composerImpl.t()
            if (scope != null) {
                // The stored lambda captures every argument and the caller's original `changed`,
                // not `dirty`.
                scope.d = B9.s_2(childID, mAssessmentViewModel, onAssessmentClick, onFinish, changed)
            }
        }

        @JvmStatic
        fun assessmentScreen(
            childID: String,
            onAssessmentClick: ib.c_2,
            onFinish: ib.a_2,
            composer: X.h_2,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.d_2
            composerImpl.Z(2014627017)
            // Three arguments give pairs at 2/4, 16/32 and 128/256. With all of them unchanged,
            // `dirty` masked by 0x93 equals 146 and the else branch runs.
            val dirty = (if (composerImpl.g(childID)) 4 else 2) or changed or
                (if (composerImpl.i(onAssessmentClick)) 32 else 16) or
                (if (composerImpl.i(onFinish)) 256 else 128)
            if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                val koinScope: Mc.a_2 = w_2.d(composerImpl, -1168520582, composerImpl, -1633490746)
                val invalid = composerImpl.g(null) or composerImpl.g(koinScope)
                val remembered = composerImpl.L()
                // The resolved view model is reused from the slot unless `g(null)` or
                // `g(koinScope)` reports a change, or the slot still holds the `X.g_2.a` value.
                // Otherwise `w_2.e` resolves `AssessmentViewModel` against `koinScope`.
                val resolved = if (invalid || remembered == X.g_2.a)
                    w_2.e(AssessmentViewModel::class.java, koinScope, composerImpl) else remembered
                composerImpl.p(false)
                composerImpl.p(false)
                val assessmentViewModel = resolved as AssessmentViewModel
                // The last argument moves `onFinish`'s pair from bits 7–8 down to bits 1–2 and
                // adds 0x30. An unchanged `onFinish` (128) gives 0x32, and a changed one (256)
                // gives 0x34.
                withBackHandler(
                    onFinish,
                    f0.g_2.d(
                        1109864143,
                        B9.s_2(childID, assessmentViewModel, onAssessmentClick, onFinish),
                        composerImpl
                    ),
                    composerImpl,
                    ((dirty shr 6) and 0xe) or 0x30
                )
            } else {
                composerImpl.R()
            }
            val scope: T_2? = composerImpl.t()
            if (scope != null) {
                // The trailing 2 and the caller's `changed` are stored with the three arguments.
                // The resolved view model is not stored.
                scope.d = q_2(childID, onAssessmentClick, onFinish, changed, 2)
            }
        }

        // Only `data` is compared (16 same, 32 different). `modifier`'s bit 1 can come only from
        // the caller's `changed`, so the skip test (mask 0x13 equal to 18) needs the caller to
        // have set it.
        @JvmStatic
        fun reportDataSection(modifier: i0.o_2, data: List<*>, composer: X.h_2, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.d_2
            composerImpl.Z(-671093246)
            val dirty = (if (composerImpl.i(data)) 32 else 16) or changed
            if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
                reportSectionCard(
                    modifier,
                    f0.g_2.d(-1017836731, I5.m_2(data, 1, 0.toByte()), composerImpl), bc.i_2.y(), j6.c_2.a.M3,
                    true, false, null, null, composerImpl, 24630, 480
                )
            } else {
                composerImpl.R()
            }
            val scope: T_2? = composerImpl.t()
            if (scope != null) {
                // Shares `S9.h_2` with `foodListSection`; the trailing 0 here versus 1 there is
                // the only difference in the arguments.
                scope.d = S9.h_2(modifier, data, changed, 0)
            }
        }

        // Uses the same dirty scheme as `reportDataSection`: `foodList` supplies 16 or 32, and
        // `modifier`'s bit comes from `changed` alone.
        @JvmStatic
        fun foodListSection(modifier: i0.o_2, foodList: List<*>, composer: X.h_2, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.d_2
            composerImpl.Z(-498175462)
            val dirty = (if (composerImpl.i(foodList)) 32 else 16) or changed
            if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
                val measurePolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composerImpl, 0)
                val keyHash = composerImpl.P_2
                val localMap: O_2 = composerImpl.m()
                val materialized = androidx.compose.ui.b_2.c(composerImpl, modifier)
                val nodeFactory = androidx.compose.ui.node.d_2.b
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                val setKeyHash = androidx.compose.ui.node.d_2.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    a3.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                composerImpl.X(1087739321)
                // Every element must be an `InfoDetailsUI`, or the cast throws ClassCastException.
                // Each item gets a fresh full-width modifier rather than the `modifier` argument,
                // and the index is ignored. An empty list emits no children.
                foodList.forEachIndexed { _, item ->
                    val ui = item as InfoDetailsUI
                    infoDetailsItem(androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1.0f), ui, composerImpl, 6)
                }
                composerImpl.p(false)
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope: T_2? = composerImpl.t()
            if (scope != null) {
                scope.d = S9.h_2(modifier, foodList, changed, 1)
            }
        }

        // `defaults` marks omitted arguments: bit 4 stands for `enabled` and bit 8 for
        // `errorMessage`. An argument's slot is compared only when the caller's `changed` leaves
        // that slot at zero; otherwise the caller's bits are kept.
        @JvmStatic
        fun genderSelector(
            modifier: i0.o_2,
            gender: Gender?,
            enabled: Boolean,
            errorMessage: String?,
            onGenderSelected: ib.c_2,
            composer: X.h_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.d_2
            composerImpl.Z(-306589078)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.g(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // `gender` is compared through its ordinal, with null mapped to -1, so two genders
                // with the same ordinal count as unchanged.
                dirty = dirty or (if (composerImpl.e(gender?.ordinal ?: -1)) 32 else 16)
            }
            var isEnabled = enabled
            // When `enabled` was omitted, both bits of its slot (0x180) are set without comparing
            // the passed value.
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(isEnabled)) 256 else 128)
            }
            // When `errorMessage` was omitted, its slot is forced to 0xc00 in the same way.
            val errorDefault = defaults and 8
            var error = errorMessage
            if (errorDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(errorMessage)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.i(onGenderSelected)) 16384 else 8192)
            }
            // 9362 is the sum of the five "unchanged" bits (2, 16, 128, 1024, 8192). Only when
            // every slot matches and bit 0 is clear does the else branch run.
            if (composerImpl.O(dirty and 1, (dirty and 0x2493) != 9362)) {
                // Defaults are applied only inside the emitting branch. When the else branch runs,
                // `isEnabled` and `error` keep whatever was passed, and those values are what the
                // stored lambda receives.
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                if (errorDefault != 0) {
                    error = null
                }
                val focusManager = composerImpl.k(androidx.compose.ui.platform.l_2.p) as u0_2
                val measurePolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composerImpl, 0)
                val keyHash = composerImpl.P_2
                val localMap: O_2 = composerImpl.m()
                val materialized = androidx.compose.ui.b_2.c(composerImpl, modifier)
                val nodeFactory = androidx.compose.ui.node.d_2.b
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                val setKeyHash = androidx.compose.ui.node.d_2.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    a3.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                Z_2.b(
                    androidx.compose.foundation.layout.s_2.d(i0.l_2.a, 1.0f), 0.0f,
                    f0.g_2.d(627628533, Fa.a_2(gender, focusManager, onGenderSelected, isEnabled), composerImpl),
                    composerImpl, 390
                )
                // The first argument is `error != null`. The content lambda is built over `error`,
                // so a null message never reaches it through this value.
                androidx.compose.animation.f_2.b(
                    error != null, null, null, null, null,
                    f0.g_2.d(-471823048, Ea.c_2(error, 1), composerImpl), composerImpl, 1572870, 30
                )
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope: T_2? = composerImpl.t()
            if (scope != null) {
                scope.d = Fa.b_2(modifier, gender, isEnabled, error, onGenderSelected, changed, defaults, 0)
            }
        }

        // Left and top come from `offset`, and right and bottom add the halves of `size` to them.
        // Offset (10, 20) with size (30, 40) gives (10, 20, 40, 60). Both Longs use the
        // `packFloats` layout.
        @JvmStatic
        fun rectFromOffsetAndSize(offset: Long, size: Long): o0.c_2 {
            val xBits = (offset shr 32).toInt()
            val left = Float.fromBits(xBits)
            val yBits = (offset and 0xffffffffL).toInt()
            val top = Float.fromBits(yBits)
            val right = Float.fromBits((size shr 32).toInt()) + Float.fromBits(xBits)
            val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + Float.fromBits(yBits)
            return o0.c_2(left, top, right, bottom)
        }

        @JvmStatic
        fun reportDetailsContent(viewModel: ReportDetailsViewModel, composer: X.h_2, changed: Int) {
            val modifier = i0.l_2.a
            val composerImpl = composer as androidx.compose.runtime.d_2
            composerImpl.Z(1254415061)
            // `modifier` is fixed to `i0.l_2.a`, so only `viewModel` is compared, and the skip
            // test reads bit 1 from the caller's `changed`.
            val dirty = (if (composerImpl.i(viewModel)) 32 else 16) or changed
            if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
                val uiModelState: L_2 = androidx.compose.runtime.e_2.d(viewModel.uiState.uiModel, composerImpl, 0)
                var errorState = composerImpl.L()
                val empty: G_2 = X.g_2.a
                // `errorState` is built only when the slot still holds the empty value, so a later
                // change of `uiModelState` does not rebuild it. Whatever it derives must come from
                // reading `uiModelState` inside `S7.c_2`.
                if (errorState == empty) {
                    errorState = androidx.compose.runtime.e_2.g(S7.c_2(26, uiModelState))
                    composerImpl.i0(errorState)
                }
                val exceptionState = errorState as n0_2
                val boxPolicy: z_2 = androidx.compose.foundation.layout.f_2.d(i0.c_2.j, false)
                val keyHash = composerImpl.P_2
                val localMap: O_2 = composerImpl.m()
                val materialized = androidx.compose.ui.b_2.c(composerImpl, modifier)
                val nodeFactory = androidx.compose.ui.node.d_2.b
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.f, boxPolicy)
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                val setKeyHash = androidx.compose.ui.node.d_2.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    a3.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                }
                X.b_2.p(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                // `listContent` is rebuilt when `g(uiModelState)` reports a change or on first
                // composition, and is stored with `i0` so later passes reuse it.
                val invalid = composerImpl.g(uiModelState)
                var listContent = composerImpl.L()
                if (invalid || listContent == empty) {
                    listContent = A7.m_2(19, uiModelState)
                    composerImpl.i0(listContent)
                }
                androidx.compose.foundation.lazy.a_2.a(
                    modifier, null, null, false, null, null, null, false, null, listContent as ib.c_2,
                    composerImpl, 6, 510
                )
                // This call comes after the list in the same node, so it is emitted second. The
                // current `exceptionState.value` is cast to `CustomException?`, and any other type
                // throws.
                handleUiState(
                    androidx.compose.foundation.layout.s_2.c, false, false,
                    null, exceptionState.value as CustomException?, null, null, null, null, null, null, 0L, null, null,
                    null, composerImpl, 6, 0, 32750
                )
                composerImpl.p(true)
            } else {
                composerImpl.R()
            }
            val scope: T_2? = composerImpl.t()
            if (scope != null) {
                // Only the view model and the caller's `changed` are stored; the 1 selects nothing
                // visible here.
                scope.d = S9.a_2(viewModel, changed, 1)
            }
        }

        // The value is tested first, so (-1, -2) still returns the "must not be negative" text
        // instead of throwing. A negative size throws only when the value is non-negative.
        // Otherwise the "greater than size" text is returned without checking that the value
        // really exceeds size.
        @JvmStatic
        fun formatIndexMessage(desc: String, value: Int, size: Int): String =
            when {
                value < 0 -> l_2.J("%s (%s) must not be negative", desc, value)
                size < 0 -> throw IllegalArgumentException(a3.c_2.f(size, "negative size: "))
                else -> l_2.J("%s (%s) must not be greater than size (%s)", desc, value, size)
            }

        // Walks a format tree depth-first and appends to `listBuilder` in visit order. Only
        // `Jb.d_2` nodes add an entry (their `a`). `Jb.i_2` and any type not listed add nothing.
        @JvmStatic
        fun collectFormatFields(
            listBuilder: MutableList<Any?>,
            structure: Jb.k_2
        ) {
            when (structure) {
                is Jb.d_2 -> {
                    listBuilder.add(structure.a)
                    return
                }
                is Jb.g_2 -> {
                    // Each child of a `Jb.g_2` is cast to `Jb.m_2` before recursing; a child of
                    // another type throws ClassCastException.
                    for (formatStructure in structure.a) {
                        collectFormatFields(listBuilder, formatStructure as Jb.m_2)
                    }
                }
                is Jb.i_2 -> return
                is kotlinx.datetime.internal.format.d_2 -> {
                    collectFormatFields(listBuilder, structure.a)
                    return
                }
                is Jb.b_2 -> {
                    // `Jb.b_2` visits its `a` first and then each element of `b`, so the fields of
                    // `a` come first in the list.
                    collectFormatFields(listBuilder, structure.a)
                    for (formatStructure in structure.b) {
                        collectFormatFields(listBuilder, formatStructure as Jb.k_2)
                    }
                }
                is kotlinx.datetime.internal.format.c_2 -> {
                    // Only `b` is visited for this type; its `a` is not walked.
                    collectFormatFields(listBuilder, structure.b)
                }
            }
        }

        @JvmStatic
        fun beginTraceSection(name: String) {
            // Names longer than 127 characters are cut to their first 127, because
            // `Trace.beginSection` rejects longer names. A 200-character name keeps characters 0
            // to 126.
            val text = if (name.length > 127) name.substring(0, 127) else name
            Trace.beginSection(text)
        }

        // Valid indexes run from 0 to size − 1. Index 3 with size 3 is non-negative, so it reaches
        // the second branch.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            when {
                index in 0..< size -> {
                    return
                }
                // A negative size with a non-negative index throws IllegalArgumentException, not
                // IndexOutOfBoundsException.
                index >= 0 -> {
                    val detailMessage =
                        when {
                            size < 0 -> throw IllegalArgumentException(a3.c_2.f(size, "negative size: "))
                            else -> l_2.J("%s (%s) must be less than size (%s)", "index", index, size)
                        }
                    throw IndexOutOfBoundsException(detailMessage)
                }
                else -> {
                    // A negative index always gets this message, even when size is also negative.
                    throw IndexOutOfBoundsException(l_2.J("%s (%s) must not be negative", "index", index))
                }
            }
        }

        // An empty name fails first. Every character must lie in 0x21 to 0x7E, so a space fails.
        // "Content Type" is rejected at index 7 with char 0x20.
        @JvmStatic
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            name.indices.forEach { i ->
                val c = name[i]
                // The message is built only when the check fails, and the offending character is
                // printed as a hex code.
                require(c in '\u0021'..'\u007e') { dc.b_2.i("Unexpected char %#04x at %d in header name: %s", c.code, i, name) }
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // `size` itself is allowed, so index 3 with size 3 passes. The message text comes from
            // `formatIndexMessage`.
            if (index !in 0..size) {
                throw IndexOutOfBoundsException(formatIndexMessage("index", index, size))
            }
        }

        @JvmStatic
        fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {
            // The checks run in order and only the first failure is reported. (6, 7, 5) reports
            // the start index, and (2, 1, 5) passes both bounds and then fails the order check.
            when {
                startIndex !in 0..size -> {
                    throw IndexOutOfBoundsException(formatIndexMessage("start index", startIndex, size))
                }
                endIndex !in 0..size -> {
                    throw IndexOutOfBoundsException(formatIndexMessage("end index", endIndex, size))
                }
                endIndex < startIndex -> {
                    throw IndexOutOfBoundsException(l_2.J("end index (%s) must not be less than start index (%s)", endIndex, startIndex))
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            value.indices.forEach { i ->
                val c = value[i]
                // Values may contain tab and space plus 0x21 to 0x7E, unlike names. An empty value
                // passes. The value itself is left out of the message when `dc.b_2.q(name)` is
                // true.
                require(c == '\u0009' || c in '\u0020'..'\u007e') {
                    (dc.b_2.i("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                            if (dc.b_2.q(name)) "" else ": $value")
                }
            }
        }

        @JvmStatic
        fun closeQuietly(dataSource: T1.f_2?) {
            try {
                // A null source is skipped. Only IOException from `close` is swallowed; any other
                // exception still propagates.
                dataSource?.close()
            } catch (e: IOException) {
                // ignored
            }
        }

        @JvmStatic
        fun registerComposableDestination(
            builder: x_2,
            route: kotlin.jvm.internal.ClassReference,
            typeMap: Map<*, *>,
            deepLinks: List<*>,
            content: androidx.compose.runtime.internal.a_2
        ) {
            val provider: M_2 = builder.g
            // The navigator is looked up in `builder.g` by the `b3.i_2` class and cast to that
            // type.
            val navigator = provider.b(C4.u0_2.v(b3.i_2::class.java)) as b3.i_2
            val destinationBuilder = b3.j(navigator, route, typeMap, content)
            // Deep links are added before `a()` builds the destination, so every one is included.
            // Each element must be a NavDeepLink, or the cast throws.
            deepLinks.forEach { destinationBuilder.deepLink(it as androidx.navigation.NavDeepLink) }
            // The built destination is appended to `builder.i`, so calling this twice for the same
            // route adds two entries.
            builder.i.add(destinationBuilder.a())
        }

        // Only the upper bound is checked: `toIndex` equal to `size` passes, and negative values
        // are not rejected here.
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun findEmojiFontProvider(context: Context): z1.q_2? {
            // The signature helper depends on the platform level: `z1.b_2` on API 28 and later,
            // `p6.e_2` below.
            val emojiProviders: p6.e_2 =
                if (Build.VERSION.SDK_INT >= 28) z1.b_2(13)
                else p6.e_2(13)

            val packageManager: PackageManager = context.packageManager
            tc.l_2.n(
                packageManager,
                "Package manager required to locate emoji font provider"
            )

            val queryIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var resolveInfo: ResolveInfo? = null

            // Takes the first provider answering the LOAD_EMOJI_FONT action whose application has
            // FLAG_SYSTEM set. Entries lacking provider or application info are skipped. With no
            // match, `resolveInfo` stays null and the method returns null.
            for (info in packageManager.queryIntentContentProviders(queryIntent, 0)) {
                val providerInfo = info.providerInfo ?: continue
                val appInfo = providerInfo.applicationInfo ?: continue

                if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    resolveInfo = info
                    break
                }
            }

            val providerInfo: ProviderInfo? = resolveInfo?.providerInfo
            // The provider's package signatures become one list of byte arrays, wrapped as the
            // single element of a singleton list.
            val emojiConfig: p1.c_2? =
                if (providerInfo == null) null
                else try {
                    p1.c_2(
                        providerInfo.authority,
                        providerInfo.packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList(
                            emojiProviders.b(
                                packageManager, providerInfo.packageName
                            ).map( Signature::toByteArray )
                        )
                    )
                } catch ( name_not_found: PackageManager.NameNotFoundException ) {
                    // A package that vanished between the query and the signature lookup is logged
                    // through `Log.wtf`, and the method then returns null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", name_not_found)
                    null
                }

            // Null at any step gives null. Otherwise the config goes through `p_2` with the
            // context and is wrapped in `z1.q_2`.
            return emojiConfig?.let { p_2(context, it) }?.let { z1.q_2(it) }
        }
    }

    abstract fun fallbackFonts(name: String, fonts: List<*>): List<*>

    abstract fun createFromFontFamily(context: Context, entry: k1.e_2, resources: Resources, i: Int): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<p1.h_2>, i: Int): Typeface?

    open fun createTypefaceFromFontInfo(context: Context, list: List<*>, i: Int): Typeface? =
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")

    /**
     * `createFromFile` runs only when `l_2.t` returns true for the cache file. The `finally` block
     * deletes the cache file on every path, including success, after the Typeface has been
     * created. A RuntimeException gives null.
     */
    open fun createFromResourceFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
        val cacheFile = l_2.D(context) ?: return null
        try {
            if ( l_2.t(cacheFile, resources, id) ) return Typeface.createFromFile(cacheFile.path)
            return null
        } catch ( e: RuntimeException) {
            return null
        } finally { cacheFile.delete() }
    }

    open fun findClosestFont(fonts: Array<p1.h_2>, i: Int): p1.h_2? {
        // Bit 0 of `i` selects weight 700 over 400, and bit 1 requests italic.
        val weight = if ((i and 1) == 0) 400 else 700
        val italic = (i and 2) != 0

        var best: p1.h_2? = null
        var bestScore = Int.MAX_VALUE

        for (font in fonts) {
            val slantScore = if (font.d == italic) 0 else 1
            val weightScore = abs(font.c - weight)
            // Each point of weight difference counts twice, so slant decides only between equal
            // weight gaps. Asking for bold italic (i = 3): a font at 700, not italic, scores 1,
            // and one at 600, italic, scores 200.
            val score = weightScore * 2 + slantScore

            // The strict comparison keeps the earlier font on ties. An empty array returns null.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }

        return best
    }

    /**
     * Returns the previous offset only if another backward step from it also succeeds. If
     * `getBackwardIndex(5)` is 3 and `getBackwardIndex(3)` is -1, the result is -1.
     */
    override fun D(offset: Int): Int {
        val backwardOffset = getBackwardIndex(offset)
        if (backwardOffset == -1 || getBackwardIndex(backwardOffset) == -1) return -1
        return backwardOffset
    }

    /**
     * The forward mirror of `D`: -1 unless two forward steps from `offset` both succeed, in which
     * case the first step's offset is returned.
     */
    override fun E(offset: Int): Int {
        val forwardOffset = getForwardIndex(offset)
        if (forwardOffset == -1 || getForwardIndex(forwardOffset) == -1) return -1
        return forwardOffset
    }

    override fun k(offset: Int): Int = getForwardIndex(offset)

    override fun m(offset: Int): Int = getBackwardIndex(offset)

    /**
     * Both step functions must return -1 when no step is possible, since `D`, `E`, `k` and `m`
     * pass that value on or test for it.
     */
    abstract fun getBackwardIndex(offset: Int): Int

    abstract fun getForwardIndex(offset: Int): Int
}
