/*
 * Serves several unrelated roles, chosen by the constructor, and each role reuses buffer and
 * position in its own way. As a growable CharArray, position is the next write index and the class
 * emits quoted, backslash-escaped strings and raw text. As an object pool, position counts the
 * stored items. As a lazily loaded MediaCodecList, position is the list kind, and as a varint
 * reader over a u_2 scratch holder, position adds up the bytes consumed. Only kind 6 returns the
 * written text from toString, and the text methods need buffer to be a CharArray already, because
 * ensureCapacity casts it and does not create one.
 */
package app.audio

import Q1.u_2
import Wb.C_2
import Wb.o_2
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import com.google.android.gms.common.ConnectionResult
import e2.s_2

class JsonStringWriter : o_2, s_2 {
    @JvmField
    val kind: Int

    @JvmField
    var buffer: Any? = null

    @JvmField
    var position: Int = 0

    constructor(marker: Byte, kind: Int) {
        this.kind = kind
    }

    constructor(position: Int, buffer: Any?, kind: Int) {
        this.kind = kind
        this.position = position
        this.buffer = buffer
    }

    constructor(buffer: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.buffer = buffer
        this.position = position
    }

    constructor(result: ConnectionResult, position: Int) {
        kind = 4
        O3.j.e(result)
        this.buffer = result
        this.position = position
    }

    constructor() {
        kind = 3
        buffer = u_2(8)
    }

    /**
     * Position starts at 0, so the pool starts empty; pop and release use it as the item count.
     */
    constructor(maxPoolSize: Int) {
        kind = 11
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        buffer = arrayOfNulls<Any>(maxPoolSize)
    }

    /**
     * Position becomes the MediaCodecList kind read by b and h: 1 (ALL_CODECS) when any flag is
     * true, 0 (REGULAR_CODECS) when all are false.
     */
    constructor(H: Boolean, z: Boolean, aa: Boolean) {
        kind = 8
        position = if (!H && !z && !aa) 0 else 1
    }

    override fun a(value: Char) {
        ensureCapacity(position, 1)
        (buffer as CharArray)[position++] = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(letter: Int): MediaCodecInfo {
        // The codec list is fetched on first use and cached in buffer; later calls index the
        // cached array.
        if (buffer == null) {
            buffer = MediaCodecList(position).codecInfos
        }
        return (buffer as Array<MediaCodecInfo>)[letter]
    }

    /**
     * Reserves the text length plus 2 for both quotes, then copies the whole text after the
     * opening quote in one pass. If no character is flagged in C_2.b, only the closing quote is
     * added, so ab at position 0 yields the four chars "ab" and position 4.
     */
    override fun c(text: String) {
        ensureCapacity(position, text.length + 2)
        val sbuilder = buffer as CharArray
        val quotePosition = position
        val startPosition = quotePosition + 1
        sbuilder[quotePosition] = '"'
        val length = text.length
        text.toCharArray(sbuilder, startPosition, 0, length)
        val endPosition = length + startPosition
        for (index in startPosition until endPosition) {
            val currentChar = sbuilder[index]
            val markers = C_2.b
            // Check if the character needs escaping.
            if (currentChar.code < markers.size && markers[currentChar.code].toInt() != 0) {
                // Rewrite the rest of the text from the first character that needs escaping.
                var current = index
                // Overwrites the copied tail in place, starting at the first flagged character,
                // because escapes are longer than the characters they replace; room for 2 chars is
                // ensured before each one.
                for (i in index - startPosition until text.length) {
                    ensureCapacity(current, 2)
                    val ch = text[i]
                    val escapeMarkers = C_2.b
                    if (ch.code < escapeMarkers.size) {
                        val escType = escapeMarkers[ch.code]
                        if (escType.toInt() != 0) {
                            // Marker 1 writes the replacement string from C_2.a for that code; any
                            // other non-zero marker is written as a backslash followed by the
                            // marker value itself as a char.
                            if (escType.toInt() == 1) {
                                val escapedValue = C_2.a[ch.code]!!
                                ensureCapacity(current, escapedValue.length)
                                escapedValue.toCharArray(buffer as CharArray, current, 0, escapedValue.length)
                                current += escapedValue.length
                                position = current
                                continue
                            }
                            val chars = buffer as CharArray
                            chars[current] = '\\'
                            chars[current + 1] = escType.toInt().toChar()
                            current += 2
                            position = current
                            continue
                        }
                        (buffer as CharArray)[current++] = ch
                    } else {
                        (buffer as CharArray)[current++] = ch
                    }
                }
                ensureCapacity(current, 1)
                (buffer as CharArray)[current] = '"'
                position = current + 1
                return
            }
        }
        // nothing needed escaping: close the quote
        sbuilder[endPosition] = '"'
        position = endPosition + 1
    }

    @Suppress("UNCHECKED_CAST")
    fun pop(): Any? {
        // Takes from the top, so the last released instance comes out first, and nulls the slot so
        // the pool keeps no reference to it; returns null when empty.
        var index = position
        if (index > 0) {
            index--
            val pool = buffer as Array<Any?>
            val element = pool[index]
            pool[index] = null
            position--
            return element
        }
        return null
    }

    fun ensureCapacity(pos: Int, need: Int) {
        // Grows when fewer than need+1 slots remain past pos, to the larger of pos*2 and pos+need;
        // size 10, pos 8, need 3 gives 16.
        val capacityNeeded = pos + need
        val chars = buffer as CharArray
        if (chars.size <= capacityNeeded) {
            val doubledLen = pos * 2
            buffer = chars.copyOf(if (capacityNeeded < doubledLen) doubledLen else capacityNeeded)
        }
    }

    /**
     * The leading zero bits of the first byte count the extra bytes. The first byte without its
     * marker bit is the high part, and the extra bytes follow big-endian. Bytes 0x40 0x05 give 5
     * and add 2 to position.
     */
    fun readVarint(source: p2.j): Long {
        // Read the first byte and get the length of the varint.
        val scratch = buffer as u_2
        source.g(scratch.a, 0, 1, false)
        val firstByte = scratch.a[0].toInt() and 0xff
        // This check must come before the bit scan, since with no set bit the mask would shift to
        // 0 and the loop would never end; in that case position is left unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var mask = 0x80
        var firstByteLength = 0
        while (firstByte and mask == 0) {
            mask = mask shr 1
            ++firstByteLength
        }

        // Read the rest of the varint.
        var result = (firstByte and mask.inv()).toLong()
        source.g(scratch.a, 1, firstByteLength, false)
        for (i in 0 until firstByteLength) {
            result = (scratch.a[i + 1].toInt() and 0xff) + (result shl 8)
        }
        position += firstByteLength + 1
        return result.toLong()
    }

    override fun g(featureName: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(featureName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun h(): Int {
        if (buffer == null) {
            buffer = MediaCodecList(position).codecInfos
        }
        return (buffer as Array<MediaCodecInfo>).size
    }

    @Suppress("UNCHECKED_CAST")
    fun release(instanceToRelease: Any) {
        // An instance that is already pooled, compared by identity, raises IllegalStateException;
        // when the pool is full the instance is dropped without any error.
        val pool = buffer as Array<Any?>
        var i = 0
        while (i < position) {
            if (pool[i] === instanceToRelease) {
                throw IllegalStateException("Already in the pool!")
            }
            i++
        }
        if (position < pool.size) {
            pool[position++] = instanceToRelease
        }
    }

    /**
     * Appends without quotes or escaping; writeLong sends numbers here as decimal text.
     */
    override fun j(rawContent: String) {
        val length = rawContent.length
        if (length == 0) {
            return
        }
        ensureCapacity(position, length)
        rawContent.toCharArray(buffer as CharArray, position, 0, rawContent.length)
        position += length
    }

    override fun k(featureName: String, codecType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(featureName)
    }

    override fun l(): Boolean {
        return true
    }

    override fun toString(): String {
        return when (kind) {
            6 -> String(buffer as CharArray, 0, position)
            else -> super.toString()
        }
    }

    override fun writeLong(value: Long) {
        j(value.toString())
    }
}
