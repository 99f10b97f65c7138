/*
 * Adapts one object, target, to many callback interfaces, with kind choosing what each multi-case
 * method does and how target is cast. Secondary constructors fix the kind for their callers, such
 * as 19 for load errors and 29 for observers. execute runs SQLite transactions on an event store:
 * it reads dropped-event metrics, purges old events, resets metrics after upload, or reschedules
 * destinations. then chains tasks or turns a finished task's Bundle into a registration string or
 * an IOException. invoke pushes player state into Listener or StatsListener objects, and
 * onComplete finishes intents or operations, or cancels a future.
 */
package app.dispatch

import analytics.EventTime
import analytics.StatsListener
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.widget.Toast
import androidx.media3.common.PlaybackException
import callables.TaskCallable
import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreProvider
import coil3.EventListener
import coil3.ImageLoader
import coil3.request.ImageRequest
import collections.ListOps
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.RuntimeExecutionException
import com.soldenor.core.ImageDownloadManager
import concurrency.Scheduler
import cues.CueGroup
import engine.DecoderCounters
import engine.PlayerCore
import eventstore.SQLiteEventStore
import extractor.CaptionUtil
import extractor.TrackOutput
import functions.Action
import functions.Block
import guard.CriticalSection
import kotlin.jvm.internal.Lambda
import lambdas.StoreQuery
import listeners.Event
import loading.LoadData
import loading.LoadInfo
import media.Consumer
import media.SampleConsumer
import media.SampleData
import messages.Message
import metrics.ClientMetrics
import player.Listener
import player.MediaInfo
import player.PlayerSettings
import player.PlayerStatus
import playback.Session
import reader.CaptionReader
import results.ResultCallback
import services.MetricsBuilder
import services.PendingOperation
import services.ServiceIntents
import sinks.MessageSink
import state.State
import taskhelpers.TaskResults
import tasks.CompletionListener
import tasks.Continuation
import tasks.SuccessContinuation
import tasks.Task
import transport.Destination
import upload.ContextScheduler
import upload.MetricsUploader
import work.Output
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture

// kind selects which of the implemented callbacks this instance serves; target is its subject.
class TaskAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    Continuation<Any?, Any?>,
    CriticalSection<Any?>,
    Consumer<Any?>,
    ResultCallback<Any?>,
    Event<Any?>,
    SampleConsumer,
    CompletionListener<Any?>,
    EventListener.Factory,
    ScoreProvider<Any?>,
    SuccessContinuation<Any?, Any?> {

    /**
     * The executor and scheduler are not kept; the instance stores the session with kind 9.
     */
    constructor(session: Session, executor: Executor, scheduler: Scheduler) : this(session, 9)

    /**
     * Only loadData is kept; kind 19 matches no named case in invoke, so its else branch copies
     * the load type into a StatsListener.
     */
    constructor(
        eventTime: EventTime,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(loadData, 19)

    /**
     * eventTime is dropped; only target and kind are stored.
     */
    constructor(eventTime: EventTime, target: Any?, kind: Int) : this(target, kind)

    /**
     * The observer becomes target, which registerObserver casts back to Lambda.
     */
    constructor(observer: Block<*, *, *>) : this(observer as Lambda<*>, 29)

    /**
     * Each message goes unchanged to the MessageSink held as target.
     */
    override fun accept(o: Any?) {
        val message = o as Message
        (target as MessageSink).accept(message)
    }

    /**
     * The sample is handed to CaptionUtil together with the caption reader's outputs as the track
     * outputs.
     */
    override fun consume(timeUs: Long, data: SampleData) {
        CaptionUtil.consume(timeUs, data, (target as CaptionReader).outputs as Array<TrackOutput>)
    }

    override fun onResult(result: Any?) {
        // Any kind other than 8 treats target as a State whose current value is an Action, and
        // invokes it with the result.
        when (kind) {
            8 -> {
                val map = result as Map<*, *>
                val manager = target as ImageDownloadManager
                // all() on an empty map is true, so an empty result counts as granted. A denial
                // returns early and leaves pendingUrl unchanged.
                if (!map.values.all { it as Boolean }) {
                    Toast.makeText(manager.context, "Permission denied. Cannot save image.", Toast.LENGTH_SHORT).show()
                    return
                }
                // pendingUrl is cleared after saving, so a later grant does not save the same URL
                // again.
                val url = manager.pendingUrl
                if (url != null) {
                    manager.save(url)
                    manager.pendingUrl = null
                }
            }
            else -> {
                ((target as State<*>).value as Action<Any?, *>).invoke(result)
            }
        }
    }

    override fun create(request: ImageRequest): EventListener {
        return ImageLoader.Builder.e(target as EventListener, request)
    }

    override fun execute(): Any? {
        val target = this.target
        return when (kind) {
            2 -> {
                val store = target as SQLiteEventStore
                // The builder and map go to CursorCallback kind 4, and whatever readCursor returns
                // is cast to ClientMetrics.
                val builder = MetricsBuilder(2, false)
                builder.timeWindow = null
                builder.sourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                // setTransactionSuccessful runs only if readCursor returns, while endTransaction
                // always runs, so an exception rolls the read back.
                database.beginTransaction()
                val metrics: ClientMetrics
                try {
                    metrics = SQLiteEventStore.readCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorCallback(store, map, builder, 4)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                metrics
            }
            3 -> {
                val store = target as SQLiteEventStore
                // Example: with now at 10,000 ms and maxEventAge at 3,000, the cutoff is 7,000, so
                // events stamped below 7,000 are counted and removed.
                val cutoff = store.clock.now() - store.config.maxEventAge
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // Counts per transport are recorded as MESSAGE_TOO_OLD before the delete, in
                    // the same transaction, so both commit or roll back together.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The same cutoff argument is used, and the number of deleted rows is
                    // returned.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                deleted
            }
            4 -> {
                // Clearing the dropped-event rows and stamping last_metrics_upload_ms share one
                // transaction, so either both take effect or neither does.
                val store = (target as MetricsUploader).store as SQLiteEventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                // Each Destination listed by the store query is passed to the scheduler with 1 and
                // false.
                val rescheduler = target as ContextScheduler
                for (context in (rescheduler.store as SQLiteEventStore).runInTransaction(StoreQuery(8)) as Iterable<Destination>) {
                    rescheduler.scheduler.schedule(context, 1, false)
                }
                null
            }
        }
    }

    /**
     * Scores 1 when the codec's MIME type equals the format's n or CodecUtil's alternative type
     * and both support checks pass, and 0 otherwise.
     */
    override fun score(o: Any?): Int {
        val info = o as CodecInfo
        val format = target as androidx.media3.common.b_2
        val mimeType = format.n
        val infoMimeType = info.mimeType
        if ((infoMimeType == mimeType || infoMimeType == CodecUtil.alternativeMimeType(format)) &&
            info.isFormatSupported(format, false) && info.isCompatible(format)
        ) {
            return 1
        }
        return 0
    }

    /**
     * Kind 0 returns the task from TaskCallable, and kind 1 runs the Runnable and returns a task
     * already holding null. Other kinds parse the finished task's Bundle.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            0 -> (target as TaskCallable).call() as Task<*>
            1 -> {
                (target as Runnable).run()
                TaskResults.forResult(null)
            }
            else -> {
                // The task's state is read under its lock. An unfinished or canceled task throws;
                // an IOException failure is rethrown as is, and other failures are wrapped in
                // RuntimeExecutionException.
                val result = synchronized(task.lock) {
                    if (!task.complete) {
                        throw IllegalStateException("Task is not yet complete")
                    }
                    if (task.canceled) {
                        throw CancellationException("Task is already canceled.")
                    }
                    val exception = task.exception
                    if (exception is IOException) {
                        throw exception
                    }
                    if (exception != null) {
                        throw RuntimeExecutionException(exception)
                    }
                    task.result
                }
                // A null result means SERVICE_NOT_AVAILABLE. The keys registration_id,
                // unregistered and error are checked in that order. The first present string is
                // returned. Error RST maps to INSTANCE_ID_RESET, another error becomes its own
                // IOException, and none of the three gives SERVICE_NOT_AVAILABLE.
                val bundle: BaseBundle = result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                var value = bundle.getString("registration_id")
                if (value == null) {
                    value = bundle.getString("unregistered")
                    if (value == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        bundle.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                value
            }
        }
    }

    /**
     * ListOps.plus builds a list from h and the observer, and the result is assigned back to h
     * while synchronized on c.
     */
    fun registerObserver() {
        val observer = target as Lambda<*>
        synchronized(androidx.compose.runtime.snapshots.c_2.c) {
            androidx.compose.runtime.snapshots.c_2.h =
                ListOps.plus(androidx.compose.runtime.snapshots.c_2.h as List<*>, observer)
        }
    }

    override fun invoke(o: Any?) {
        // Kinds 11 to 15 notify a player Listener with the target or the core's media info. Kinds
        // 17 and 18 update a StatsListener, and any other kind copies the load type.
        when (kind) {
            11 -> (o as Listener).onMediaInfoChanged(target as MediaInfo)
            12 -> (o as Listener).onSettingsChanged(target as PlayerSettings)
            13 -> (o as Listener).onCues(target as CueGroup)
            14 -> (o as Listener).onMediaInfoChanged((target as PlayerCore).playbackInfo.mediaInfo)
            15 -> (o as Listener).onStatusChanged(target as PlayerStatus)
            17 -> (o as StatsListener).playbackError = target as PlaybackException
            18 -> {
                val listener = o as StatsListener
                // Frames accumulate: with 3 dropped so far and counters reporting 2, droppedFrames
                // becomes 5; rendered frames add up the same way.
                val droppedFrames = listener.droppedFrames
                val counters = target as DecoderCounters
                listener.droppedFrames = droppedFrames + counters.droppedFrames
                listener.renderedFrames += counters.renderedFrames
            }
            else -> {
                val listener = o as StatsListener
                listener.loadType = (target as LoadData).type
            }
        }
    }

    /**
     * Kind 22 completes the intent through ServiceIntents, kind 23 resolves the pending operation
     * with null, and other kinds cancel the future without interrupting it.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            22 -> ServiceIntents.complete(target as Intent)
            23 -> (target as PendingOperation).completion.setResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * The success value is ignored; the returned task already holds the target Output.
     */
    override fun onSuccess(o: Any?): Task<Any?> {
        return TaskResults.forResult<Any?>(target as Output)
    }
}
