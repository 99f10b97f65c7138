package phone

/**
 * A typed phone number as the backend takes it: Arabic-Indic and Persian digits become 0-9, and
 * spaces, dashes, dots and brackets are dropped. A leading "+" and the other characters stay.
 */
fun normalizePhoneNumber(phone: String): String = buildString {
    for (c in phone) {
        when (c) {
            in '\u0660'..'\u0669' -> append('0' + (c - '\u0660'))
            in '\u06F0'..'\u06F9' -> append('0' + (c - '\u06F0'))
            ' ', '-', '.', '(', ')', '\u00A0' -> Unit
            else -> append(c)
        }
    }
}
