/*
 * Passes only assert-severity messages to Logcat through Log.wtf and drops all others. If that
 * call throws, the message goes to a ConsoleLogWriter, which prints it to standard output.
 */
package app.logging2

import android.util.Log
import co.touchlab.kermit.Severity
import app.logging2.e_2

public class AndroidLogWriter() : e_2() {

    val console = ConsoleLogWriter()

    override fun a(
        severity: Severity,
        message: String,
        tag: String
    ) {
        try {
            // Only assert-level messages are written to Logcat
            when (severity) {
                Severity.Assert -> Log.wtf(tag, message)
                else -> {}
            }
        } catch (e: Exception) {
            console.a(
                severity = severity,
                message = message,
                tag = tag
            )
        }
    }
}
