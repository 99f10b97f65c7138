package app.json.internal

object JsonEscaper {
    /**
     * Escape flag of each character below 0x5d: 0 for no escaping, 1 for a unicode escape,
     * or the ASCII code of the character written after a backslash.
     */
    val ESCAPE_FLAGS: ByteArray = ByteArray(0x5d) {
        when (it) {
            '\t'.code -> 't'.code.toByte()
            8 -> 'b'.code.toByte()
            10 -> 'n'.code.toByte()
            13 -> 'r'.code.toByte()
            12 -> 'f'.code.toByte()
            '"'.code -> '"'.code.toByte()
            '\\'.code -> '\\'.code.toByte()
            else -> (if (it < 32) 1 else 0).toByte()
        }
    }

    /**
     * Table of escaped symbols.
     */
    val ESCAPES: Array<String?> = arrayOfNulls<String>(0x5d).apply {
        for (i in 0..31) {
            this[i] = "\\u" + hexDigit(i shr 12) + hexDigit(i shr 8) + hexDigit(i shr 4) + hexDigit(i)
        }
        this['"'.code] = "\\\""
        this['\\'.code] = "\\\\"
        this['\t'.code] = "\\t"
        this['\b'.code] = "\\b"
        this['\n'.code] = "\\n"
        this['\r'.code] = "\\r"
        this[0x0c] = "\\f"
    }

    /**
     * Appends [value] to [builder] as a quoted string literal, escaping the characters of [ESCAPES].
     */
    fun printQuoted(value: String, builder: StringBuilder) {
        builder.append('"')
        var lastPos = 0
        for (i in 0 until value.length) {
            val c = value[i].code
            // Characters from 0x5d up, including all non-ASCII ones, are copied unchanged.
            if (c < ESCAPES.size && ESCAPES[c] != null) {
                builder.append(value, lastPos, i)
                builder.append(ESCAPES[c])
                lastPos = i + 1
            }
        }
        // lastPos stays 0 only when nothing was escaped, so the whole value is appended at once.
        if (lastPos != 0) {
            builder.append(value, lastPos, value.length)
        } else {
            builder.append(value)
        }
        builder.append('"')
    }

    /**
     * Lowercase hex digit of the lowest four bits of [i].
     */
    fun hexDigit(i: Int): Char {
        var d = i and 0xf
        if (d < 10) {
            d += '0'.code
        } else {
            // Values 10 to 15 map to 'a' to 'f'.
            d += 'a'.code - 10
        }
        return d.toChar()
    }
}
