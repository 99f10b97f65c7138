/*
 * Builds ProcessRecord values for processes of the running app. getSameUidProcesses asks
 * ActivityManager for running processes that share the app's uid. getCurrentProcess picks this
 * process's pid from that list. When no entry matches, it builds a record from the
 * platform-reported name through buildProcessInfo.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.reports.ui.ProcessRecord
import app.reports.ui.ProcessRecordBuilder

object ProcessInfoProvider {
    /**
     * Returns an empty list when the service is missing or reports nothing. isDefaultProcess is
     * true only where the name equals applicationInfo.processName.
     */
    fun getSameUidProcesses(context: Context): List<ProcessRecord> {
        val uid = context.applicationInfo.uid
        val processName: String? = context.applicationInfo.processName
        return context.activityManager?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map {
                val builder = ProcessRecordBuilder()
                // A record without a process name throws, ending the whole call rather than
                // skipping that entry.
                val name = it.processName ?: throw NullPointerException("Null processName")
                builder.processName = name
                builder.pid = it.pid
                builder.importance = it.importance
                // Bits record which builder fields have been set.
                builder.setFields = (builder.setFields.toInt() or 1 or 2).toByte()
                builder.isDefaultProcess = name == processName
                builder.setFields = (builder.setFields.toInt() or 4).toByte()
                builder.build()
            }
    }
    
    /**
     * The fallback record has importance 0 and isDefaultProcess false.
     */
    fun getCurrentProcess(context: Context): ProcessRecord {
        val currentProcessPid = Process.myPid()
        return getSameUidProcesses(context).find { it.pid == currentProcessPid }
            ?: buildProcessInfo(
                context.getCurrentProcessName(),
                currentProcessPid,
            )
    }
    
    private fun Context.getCurrentProcessName(): String {
        return when {
            // API 34 and up uses myProcessName; API 28 to 33 uses Application.getProcessName;
            // older or null gives an empty name.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }
    
    /**
     * Null when the lookup returns no ActivityManager.
     */
    private val Context.activityManager: ActivityManager?
        get() = this.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    
    fun buildProcessInfo(
        processName: String,
        pid: Int,
        importance: Int = 0
    ): ProcessRecord {
        val builder = ProcessRecordBuilder()
        builder.processName = processName
        builder.pid = pid
        builder.importance = importance
        builder.isDefaultProcess = false
        // All three bits are set together because every field was assigned above.
        builder.setFields = (builder.setFields.toInt() or 1 or 2 or 4).toByte()
        return builder.build()
    }
}
