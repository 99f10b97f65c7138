/*
 * Wires stored dependencies into a ReportRepository, manages cache files and directories, reads a
 * realtime config-update stream, and adds or removes text-action menu items. Its seven fields are
 * typed Any?, and each method casts the ones it uses to the type it needs, so which methods work
 * depends on what the instance was filled with. The update path runs from consumeConnection into
 * parseConfigUpdates. That method scans brace-delimited JSON messages, compares each advertised
 * template version with the stored last_template_version and calls scheduleFetch for newer ones.
 * Errors go to the listener set through notifyListeners, which shares this instance's lock with
 * the listener check in the parser.
 */
package app.reports.analysis

import backend.ConfigSettings
import factory.ContextHolder
import factory.ReportProvider
import inject.Provider
import upload.ReportCache
import upload.ReportRepository
import store.NetworkClient
import store.RetryPolicy
import guard.AnalyticsLogger
import lookup.MoodTypeLookup
import installation.InstallationEntry
import analyzer.ActivityResult2
import analyzer.AnalysisResult
import analyzer.FoodDrinkResult
import analyzer.FoodStatusSwitchMap
import analyzer.LearningResult
import analyzer.MoodResult
import analyzer.MoodSwitchMap
import analyzer.ReportAnalyzer
import analyzer.SkillsResult
import analyzer.ToiletResult
import analyzer.ToiletSwitchMap
import app.audio.ConfigFetchState
import app.audio.ListenerRegistry
import app.audio.ListenerTask
import app.audio.PostState
import app.audio.SpatializerHolder
import app.events.ClockProvider
import app.report.ui.Note
import app.select.ClientSettings
import realtime.ConfigListener
import realtime.ConfigStore
import realtime.FetchTask
import callback.Function0
import com.google.firebase.crashlytics.internal.concurrency.a_2
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.soldenor.R
import com.soldenor.child_report_analyzer.ui.NoteType
import com.soldenor.child_report_analyzer.uimodel.ActivityType
import com.soldenor.child_report_analyzer.uimodel.AttitudeType
import com.soldenor.child_report_analyzer.uimodel.DrinkStatus
import com.soldenor.child_report_analyzer.uimodel.FoodCategory
import com.soldenor.child_report_analyzer.uimodel.FoodStatus
import com.soldenor.child_report_analyzer.uimodel.MoodType
import com.soldenor.child_report_analyzer.uimodel.ToiletPlace
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import android.content.Context
import android.os.Build
import android.view.Menu
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

class ReportInsightBuilder : ReportProvider {
    @JvmField
    var connection: Any? = null

    @JvmField
    var executor: Any? = null

    @JvmField
    var scheduler: Any? = null

    @JvmField
    var secondaryListener: Any? = null

    @JvmField
    var fetchState: Any? = null

    @JvmField
    var endpoint: Any? = null

    @JvmField
    var primaryListener: Any? = null

    /**
     * Gives both SpatializerHolder instances a back-reference to this object, the second with the
     * flag true, and starts fetchState with a null reference and an unset mark; the no-arg
     * constructor runs first and leaves every field null.
     */
    constructor(endpoint: String, owner: ReportInsightBuilder, executor: a_2) : this() {
        this.primaryListener = SpatializerHolder(this, false)
        this.secondaryListener = SpatializerHolder(this, true)
        this.scheduler = ListenerRegistry()
        this.fetchState = AtomicMarkableReference<Any?>(null, false)
        this.endpoint = endpoint
        this.connection = ConfigFetchState(owner)
        this.executor = executor
    }

    constructor()

    /**
     * With attempts at zero, the server exception is only constructed, not thrown, and listeners
     * are notified instead of scheduling another try.
     */
    fun scheduleFetch(attempts: Int, desiredVersion: Long) {
        if (attempts == 0) {
            FirebaseRemoteConfigServerException("Unable to fetch the latest version of the template.")
            notifyListeners()
            return
        }
        // nextInt(4) returns 0 to 3, so the FetchTask runs between zero and three seconds from
        // now.
        val delaySeconds = (fetchState as Random).nextInt(4)
        val task = FetchTask(this, attempts, desiredVersion)
        (scheduler as ScheduledExecutorService).schedule(
            task,
            delaySeconds.toLong(),
            TimeUnit.SECONDS,
        )
    }

    /**
     * Each missing required property appends its name with a leading space, so one message lists
     * all of them; for example, a null connection and scheduler give "Missing required properties:
     * registrationStatus tokenCreationEpochInSecs".
     */
    fun buildInstallationEntry(): InstallationEntry {
        var str: String = if (connection == null) {
            " registrationStatus"
        } else {
            ""
        }
        if (secondaryListener == null) {
            str = str + " expiresInSecs"
        }
        if (scheduler == null) {
            str = str + " tokenCreationEpochInSecs"
        }
        if (str.isEmpty()) {
            // Only connection, secondaryListener and scheduler are checked; the other four values
            // may still be null in the entry.
            return InstallationEntry(
                endpoint as String?,
                connection as RegistrationStatus?,
                executor as String?,
                primaryListener as String?,
                secondaryListener as Long?,
                scheduler as Long?,
                fetchState as String?,
            )
        }
        throw IllegalStateException("Missing required properties:".plus(str))
    }

    /**
     * Resolves fileName inside the directory held in connection and deletes it with any contents;
     * a name that does not exist is ignored.
     */
    fun removeCachedFile(fileName: String) {
        val file = File(connection as File, fileName)
        if (file.exists() && deleteRecursively(file)) {
            file.path
        }
    }

    /**
     * Pulls every injected dependency from its provider on each call and returns a new
     * ReportRepository each time; MoodTypeLookup and ClockProvider are constructed here instead of
     * injected.
     */
    override fun get(): Any? {
        val context = (endpoint as ContextHolder).context as Context
        val configSettings = (connection as Provider).get() as ConfigSettings
        val networkClient = (executor as Provider).get() as NetworkClient
        val reportCache = (primaryListener as ClientSettings).get() as ReportCache
        val backgroundExecutor = (secondaryListener as Provider).get() as Executor
        val analyticsLogger = (scheduler as Provider).get() as AnalyticsLogger
        val moodTypeLookup = MoodTypeLookup(6)
        val clockProvider = ClockProvider()
        val retryPolicy = (fetchState as Provider).get() as RetryPolicy
        return ReportRepository(
            context,
            configSettings,
            networkClient,
            reportCache,
            backgroundExecutor,
            analyticsLogger,
            moodTypeLookup,
            clockProvider,
            retryPolicy,
        )
    }

    /**
     * Creates the subdirectory under the primaryListener directory, but not the returned child
     * file, and does not check the result of mkdirs.
     */
    fun resolveFile(androidApiPath: String, str: String): File {
        val file = File(primaryListener as File, androidApiPath)
        file.mkdirs()
        return File(file, str)
    }

    // Reads the update stream line by line and handles every complete JSON message it contains.
    @Throws(IOException::class)
    fun parseConfigUpdates(stream: InputStream) {
        val bufferedReader = BufferedReader(InputStreamReader(stream, "utf-8"))
        var str = ""
        // Lines accumulate in str until a line contains a closing brace, so a message split across
        // several lines is parsed only once it is complete.
        while (true) {
            val readLine = bufferedReader.readLine() ?: break
            str = str + readLine
            if (!readLine.contains("}")) {
                continue
            }
            val indexOf = str.indexOf('{')
            val lastIndexOf = str.lastIndexOf('}')
            // The buffer is cut to the span from the first '{' to the last '}'; for example,
            // x{"a":1}y becomes {"a":1}, while text with no '{' before its last '}' empties the
            // buffer and reading continues.
            str = if (indexOf >= 0 && lastIndexOf >= 0 && indexOf < lastIndexOf) {
                str.substring(indexOf, lastIndexOf + 1)
            } else {
                ""
            }
            if (str.isEmpty()) {
                continue
            }
            try {
                val json = JSONObject(str)
                // When the server reports the feature disabled, only secondaryListener is told,
                // and the loop stops reading the stream.
                if (json.has("featureDisabled") && json.getBoolean("featureDisabled")) {
                    val listener = secondaryListener as ConfigListener
                    FirebaseRemoteConfigServerException(
                        "The server is temporarily unavailable. Try again in a few minutes."
                    )
                    listener.onError()
                    break
                }
                // This check holds the same monitor as notifyListeners; if the listener set is
                // empty, the loop ends.
                val noListeners = synchronized(this) {
                    (endpoint as LinkedHashSet<*>).isEmpty()
                }
                if (noListeners) {
                    break
                }
                // Messages without a version number are read but ignored.
                if (json.has("latestTemplateVersionNumber")) {
                    val lastFetchedVersionNumber =
                        (executor as ConfigStore).settings
                            .preferences.getLong(
                                "last_template_version",
                                0L
                            )

                    val desiredVersionNumber =
                        json.getLong(
                            "latestTemplateVersionNumber",
                        )
                    // A three-attempt fetch is scheduled only for a strictly newer version; a
                    // missing preference counts as 0, so with 5 stored, version 7 schedules a
                    // fetch and version 5 does nothing.
                    if (desiredVersionNumber > lastFetchedVersionNumber) {
                        scheduleFetch(3, desiredVersionNumber)
                    }
                }
            } catch (e: JSONException) {
                // Malformed JSON notifies every listener, but reading goes on with the next
                // message.
                FirebaseRemoteConfigClientException("Unable to parse config update message.", e.cause)
                notifyListeners()
            }
            // Clearing the buffer after each handled message keeps text from one message out of
            // the next.
            str = ""
        }
        bufferedReader.close()
        stream.close()
    }

    /**
     * An IOException while reading ends the call quietly, and the finally block disconnects the
     * connection in every case.
     */
    fun consumeConnection() {
        val connection = this.connection as HttpURLConnection
        try {
            val inputStream = connection.getInputStream()
            parseConfigUpdates(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            return
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Every element of the endpoint set must be a ConfigListener, or the cast throws partway
     * through notification.
     */
    @Synchronized
    fun notifyListeners() {
        val iterator = (endpoint as LinkedHashSet<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as ConfigListener).onError()
        }
    }

    /**
     * Checks and marks the state under the holder's lock, so two callers cannot both pass canPost
     * for the same marked state.
     */
    fun postOnce(what: String){
        val holder = secondaryListener as SpatializerHolder
        synchronized(holder) {
            val state = (holder.spatializer as AtomicMarkableReference<*>).reference as PostState
            if (!state.canPost(what))
                return
            val marked = holder.spatializer as AtomicMarkableReference<Any?>
            // Keeps the same PostState but sets the mark to true.
            marked.set(marked.reference as PostState, true)
        }
        val task = ListenerTask(holder, 0)
        val pending = holder.pendingTask as AtomicReference<Any?>
        // Submits the task only if no other task is already pending.
        do {
            // The loop retries only while the slot still reads null; once another task holds the
            // slot, this task is dropped without being submitted.
            if (pending.compareAndSet(null, task)) {
                ((holder.owner as ReportInsightBuilder).executor as a_2).b.a(task)
                return
            }
        } while (pending.get() == null)
    }

    companion object {
        @JvmStatic
        fun addMenuItem(menu: Menu, option: MenuItemOption) {
            // The first four ordinals map to platform strings; the fifth uses the app's autofill
            // string on API 26 and below, and the platform one above that.
            val titleResource = when (option.ordinal) {
                0 -> android.R.string.copy
                1 -> android.R.string.paste
                2 -> android.R.string.cut
                3 -> android.R.string.selectAll
                4 -> if (Build.VERSION.SDK_INT <= 26) R.string.autofill else android.R.string.autofill
                else -> throw NoWhenBranchMatchedException()
            }
            val order = option.order
            // Group 0, with the option's own id and order; show-as-action value 1 is
            // MenuItem.SHOW_AS_ACTION_IF_ROOM.
            menu.add(0, option.id, order, titleResource).setShowAsAction(1)
        }

        @JvmStatic
        fun addOrRemoveMenuItem(menu: Menu, option: MenuItemOption, callback: Function0?) {
            val itemId = option.id
            if (callback != null && menu.findItem(itemId) == null) {
                addMenuItem(menu, option)
                return
            }
            if (callback == null && menu.findItem(itemId) != null) {
                menu.removeItem(itemId)
            }
        }

        @Synchronized
        @JvmStatic
        fun ensureDirectory(dir: File) {
            // An existing directory is left as is; a plain file at that path is deleted so mkdirs
            // can create the directory in its place, with the companion lock keeping these steps
            // from interleaving.
            if (dir.exists()) {
                if (dir.isDirectory) {
                    return
                }
                dir.toString()
                dir.delete()
            }
            if (!dir.mkdirs()) {
                dir.toString()
            }
        }

        @JvmStatic
        fun deleteRecursively(child: File): Boolean {
            val listFiles = child.listFiles()
            if (listFiles != null) {
                for (file in listFiles) {
                    deleteRecursively(file)
                }
            }
            return child.delete()
        }

        @JvmStatic
        fun toList(array: Array<Any?>?): List<Any?> =
            array?.asList() ?: emptyList()
    }
}
