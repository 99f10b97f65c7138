/*
 * Prints each message to standard output as the severity, a colon, the tag in parentheses and the
 * message, leaving the tag out when it is empty.
 */
package app.logging2

import co.touchlab.kermit.Severity
import app.logging2.e_2

public class ConsoleLogWriter : e_2() {

    override fun a(severity: Severity, message: String, tag: String) {
        buildString {
            append("${severity}:")
            append(" ")
            if (tag.isNotEmpty()) {
                append("($tag)")
                append(" ")
            }
            append(message)
        }.also { println(it) }
    }
}
