/*
 * Groups stateless static helpers called from other code. Most build strings by appending one to
 * five values to a StringBuilder, where a null String is appended as the text "null". Others
 * create Ktor request builders, pass a value and its name to a check before doing their work, fold
 * a primitive's hash into an accumulator, or forward calls to a composer, a sender or a logger.
 * Since none of them keeps state, they can be called in any order.
 */
package app.core.text

import android.os.Bundle
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.util.reflect.TypeInfo
import java.time.Clock
import java.time.Instant
import okio.Path

/**
 * Shared helpers for building strings and requests, checking values and driving the composer.
 */
public object Utils {
    /**
     * Appends in argument order and returns nothing, so the caller keeps and reads the builder it
     * passed in.
     */
    @JvmStatic
    public fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    @JvmStatic
    public fun setBodyType(
        type: kotlin.jvm.internal.b_2,
        kotlinType: kotlin.jvm.internal.n_2?,
        builder: HttpRequestBuilder
    ) {
        // Stores both type descriptions in one TypeInfo, which Ktor uses to choose how the request
        // body is serialized.
        builder.bodyType = TypeInfo(type, kotlinType)
    }

    /** Checks [bundle] and [value] against null, reporting them by the given names. */
    @JvmStatic
    public fun checkAndContainsKey(
        bundle: Bundle?,
        bundleName: String?,
        value: String?,
        valueName: String?,
        key: String?
    ): Boolean {
        kotlin.jvm.internal.g_2.g(bundle, bundleName)
        kotlin.jvm.internal.g_2.g(value, valueName)
        // The double-bang throws NullPointerException if bundle is still null when this line is
        // reached.
        return bundle!!.containsKey(key)
    }

    @JvmStatic
    public fun concatWithBuilder(prefix: String, suffix: String?): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    @JvmStatic
    public fun combineHashDouble(value: Double, offset: Int, multiplier: Int): Int {
        // Int arithmetic wraps on overflow. For example, 0.0 hashes to 0, so an offset of 7 and a
        // multiplier of 31 give 217. The Float and Long variants below work the same way; for a
        // Long, 5L hashes to 5, so an offset of 1 and a multiplier of 31 give 186.
        return (value.hashCode() + offset) * multiplier
    }

    @JvmStatic
    public fun combineHashFloat(value: Float, offset: Int, multiplier: Int): Int {
        return (value.hashCode() + offset) * multiplier
    }

    @JvmStatic
    public fun combineHashLong(value: Long, offset: Int, multiplier: Int): Int {
        return (value.hashCode() + offset) * multiplier
    }

    @JvmStatic
    public fun buildRequest(block: (HttpRequestBuilder) -> Unit): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The block runs exactly once on the new builder before it is returned, and any exception
        // it throws reaches the caller.
        block.invoke(builder)
        return builder
    }

    @JvmStatic
    public fun requestWithUrl(url: String): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Parses the string into the builder's URL parts instead of storing it as plain text.
        builder.url(url)
        return builder
    }

    @JvmStatic
    public fun appendNumber(number: Int, prefix: String): String {
        return StringBuilder(prefix).append(number).toString()
    }

    @JvmStatic
    public fun joinNumbers(prefix: String, first: Int, second: Int, separator: String?): String {
        // For example, "size ", 3, 4 and "x" give "size 3x4".
        return StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }

    @JvmStatic
    public fun concat(first: String?, second: String?): String {
        // String concatenation in Kotlin turns null into "null", so two null arguments give
        // "nullnull".
        return first + second
    }

    /** Rethrows the failure carried by [result], if any, before joining the strings. */
    @JvmStatic
    public fun concatAfterResult(prefix: String, suffix: String?, result: Any?): String {
        kotlin.b_2.b(result)
        return StringBuilder(prefix).append(suffix).toString()
    }

    /** Checks [value] against null, reporting it by [valueName]. */
    @JvmStatic
    public fun checkAndConcat(value: String?, valueName: String?, first: String, second: String?, third: String?): String {
        kotlin.jvm.internal.g_2.g(value, valueName)
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic
    public fun appendFloatAndChar(builder: StringBuilder, number: Float, suffix: Char): String {
        // Returns everything in the builder, text that was there before included, and the builder
        // keeps what was appended.
        builder.append(number)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    public fun appendIntAndChar(builder: StringBuilder, number: Int, suffix: Char): String {
        builder.append(number)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    public fun appendTwo(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    public fun prefixPath(path: Path?, prefix: String): String {
        // A null path gives the prefix followed by "null".
        return StringBuilder(prefix).append(path).toString()
    }

    @JvmStatic
    public fun builderWithNumbers(first: Int, second: Int, prefix: String, separator: String?, suffix: String?): StringBuilder {
        // Returns the builder itself rather than a String, so callers can append more before
        // calling toString.
        return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
    }

    @JvmStatic
    public fun builderWithInt(number: Int, prefix: String, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(number).append(suffix)
    }

    @JvmStatic
    public fun builderWithLong(number: Long, prefix: String, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(number).append(suffix)
    }

    @JvmStatic
    public fun builderWithStrings(first: String, second: String?, third: String?): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    @JvmStatic
    public fun builderWithFiveStrings(
        first: String,
        second: String?,
        third: String?,
        fourth: String?,
        fifth: String?
    ): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    }

    /** The current UTC instant, checked against null and reported by [expression]. */
    @JvmStatic
    public fun nowUtc(expression: String?): Instant {
        // The instant is read from the UTC system clock, so its value does not depend on the
        // device's time zone.
        val instant = Clock.systemUTC().instant()
        kotlin.jvm.internal.g_2.f(instant, expression)
        return instant
    }

    /** Stores [list] under [key] and returns a new list of [capacity] that starts with [first]. */
    @JvmStatic
    public fun putAndStartList(
        key: Int,
        map: HashMap<Any?, Any?>,
        list: ArrayList<Any?>,
        capacity: Int,
        first: String?
    ): ArrayList<Any?> {
        // Replaces any list already stored under the same key. The new list has room for capacity
        // elements but a size of 1; a negative capacity makes ArrayList throw
        // IllegalArgumentException.
        map.put(key, list)
        val next = ArrayList<Any?>(capacity)
        next.add(first)
        return next
    }

    @JvmStatic
    public fun nothingValueException(message: String?): KotlinNothingValueException {
        D0.a_2.c(message)
        // The exception is returned, not thrown, so the caller has to throw it.
        return KotlinNothingValueException()
    }

    @JvmStatic
    public fun startAndApply(key: Int, composer: androidx.compose.runtime.d_2, slot: Int, block: ib.e_2) {
        // i0 is called with key before slot and block are passed to c, and the two calls keep that
        // order.
        composer.i0(key)
        composer.c(slot, block)
    }

    @JvmStatic
    public fun sendWrapped(value: N1.p_2, target: p2.E_2) {
        // The value is wrapped first, and only the wrapper reaches target.
        target.d(androidx.media3.common.b_2(value))
    }

    @JvmStatic
    public fun writeBooleans(composer: androidx.compose.runtime.d_2, first: Boolean, second: Boolean, third: Boolean) {
        // The three flags go to the composer one after another, first to third.
        composer.p(first)
        composer.p(second)
        composer.p(third)
    }

    @JvmStatic
    public fun logWithError(message: String, error: Throwable?, logger: La.a_2) {
        // The error is appended through its toString, or as "null" when absent, directly after the
        // message with no separator.
        La.a_2.a(logger, StringBuilder(message).append(error).toString())
    }
}
