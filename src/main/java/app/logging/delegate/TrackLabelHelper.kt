/*
 * Gives one class many unrelated roles behind a single untyped delegate: it builds track labels,
 * writes quoted and escaped text, keeps per-thread request headers, finishes preparation of a
 * MergedPeriod, closes idle connections, and forwards errors and media lists. Which role an
 * instance can play depends on what its constructor stored in delegate. Each method casts delegate
 * to the type it needs, so calling a method meant for another delegate type fails on the cast. The
 * label methods call each other through joinNonEmpty and need a Resources delegate. The header
 * methods share the HeaderThreadLocal built by the type-code constructor.
 */
package app.logging.delegate

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import app.audio.AudioRunnable
import app.capability.SupportFlags
import app.connection.IdleConnectionPool
import app.crypto.DecoderCrypto
import app.drm.DrmEventDispatcher
import app.emoji.EmojiLoader
import app.gesture.PressureScaler
import app.headers.HeaderStore
import app.io.SocketUtils
import app.json.CacheKey
import app.json.CharReader
import app.json.CharSource
import app.json.EscapeTable
import app.json.OutputWriter
import app.loadstate.FixedState
import app.loadstate.LoadStateCallback
import app.lookup.MoodTypeLookup
import app.mask.MaskLayout
import app.media.DrmConstants
import app.media.MimeTypeUtil
import app.media.TrackGroupEntry
import app.pool.ObjectPool
import app.posts.MediaListCallback
import app.ratio.RatioCalculator
import app.renderer.AudioEventTask
import app.renderer.AudioOutputRenderer
import app.scaling.ValueScaler
import app.sink.LoggerSink
import app.source.MergedPeriod
import app.state.ObservableState
import app.tasks.TaskScheduler
import app.text.CharBuilder
import app.text.CharBuilders
import app.textinput.IndexMapping
import app.tracks.LoadCallback
import app.tracks.Loadable
import app.tracks.TrackGroupList
import app.util.Logger
import app.util.Platform
import com.soldenor.R
import java.io.File
import java.io.IOException
import java.net.Socket
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import app.events.ClockProvider

class TrackLabelHelper(
    @JvmField var delegate: Any?,
) : MediaListCallback,
    RatioCalculator,
    ValueScaler,
    IndexMapping,
    OutputWriter,
    CharSource,
    HeaderStore,
    LoadCallback,
    LoggerSink {

    /**
     * Use this instance for the track-label methods, which read all their strings through delegate
     * as Resources.
     */
    constructor(resources: Resources) : this(delegate = resources)

    // The type code selects which object this instance wraps.
    constructor(type: Int) : this(delegate = null) {
        // Code 3 gives an SDK-dependent object, 10 a concurrent map for getCachedValue, 26 a
        // SparseArray, 28 an IdleConnectionPool for closeIdleConnections, and 29 an ObjectPool of
        // size 5.
        delegate = when (type) {
            3 -> {
                if (Build.VERSION.SDK_INT >= 28) ClockProvider()
                else MoodTypeLookup(14)
            }
            10 -> ConcurrentHashMap<Any, Any>(16)
            26 -> SparseArray<Any>()
            28 -> IdleConnectionPool(TaskScheduler.shared)
            29 -> ObjectPool(5)
            else -> {
                ThreadLocal<Any>()
                // Any other code, including 0, stores a HeaderThreadLocal, which clear,
                // setRequestHeaders and getRequestHeaders cast delegate to.
                HeaderThreadLocal()
            }
        }
    }


    /**
     * Keeps the preferences as delegate and wipes them once, when the marker file in
     * noBackupFilesDir does not exist yet. Because that directory is excluded from backups, a
     * missing marker alongside non-empty preferences means the preferences came from somewhere
     * other than this install's earlier runs.
     */
    constructor(context: Context) : this(delegate = null) {
        val prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        delegate = prefs
        val backupFile = File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!backupFile.exists()) {
            try {
                // If another caller created the marker first, createNewFile returns false and the
                // preferences are left alone.
                if (!backupFile.createNewFile()) return
                synchronized(this) {
                    // Empty preferences need no clearing, so the method returns early with the
                    // marker already in place.
                    if (prefs.all.isEmpty()) return
                }
                synchronized(this) {
                    // commit writes synchronously, so the preferences are empty before the
                    // constructor returns.
                    prefs.edit().clear().commit()
                }
                return
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    val msg = e.message
                }
                return
            }
        }
    }




    /**
     * Leaves delegate null, so any method that casts delegate fails on this instance.
     */
    constructor() : this(delegate = null)

    override fun showMediaList(media: List<Any>) {
        (delegate as com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel).mediaState.showData(media)
    }

    /**
     * Runs once per child that finishes preparing. Only the call that brings the pending count to
     * zero merges the children. For example, with children holding 2 and 3 track groups, it builds
     * one list of 5 in child order and then reports the period as prepared.
     */
    fun buildTrackGroupArray() {
        val d = delegate as MergedPeriod
        d.pendingChildPrepareCount--
        if (d.pendingChildPrepareCount > 0) return
        val groups = d.children
        var count = 0
        for (group in groups) {
            // The first pass only counts groups so the combined array can be allocated at its
            // exact size.
            group.ensurePrepared()
            count += group.trackGroups.length
        }
        val allTracks = arrayOfNulls<TrackGroupEntry>(count)
        var index = 0
        for (group in d.children) {
            group.ensurePrepared()
            val size = group.trackGroups.length
            for (i in 0 until size) {
                group.ensurePrepared()
                allTracks[index++] = group.trackGroups.get(i)
            }
        }
        d.trackGroups = TrackGroupList(*allTracks)
        d.callback.onPrepared(d)
    }

    fun onCues(cueGroup: DrmEventDispatcher) {}

    fun supportsMimeType(mimeType: String): Boolean = false

    /**
     * Returns create(4, …) for listed image MIME types the running SDK accepts: AVIF from SDK 34
     * and HEIC/HEIF from 26. An image type that is unlisted or below its SDK gate falls through to
     * create(1, …). AVIF on SDK 33, for example, gets 1. A null or non-image MIME type gets 0.
     */
    fun getImageSupport(format: androidx.media3.common.b_2): Int {
        if (format.n != null && MimeTypeUtil.isImage(format.n)) {
            when (format.n) {
                "image/avif" -> {
                    if (Platform.sdkInt >= 34) return SupportFlags.create(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> {
                    if (Platform.sdkInt >= 26) return SupportFlags.create(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> {
                    return SupportFlags.create(4, 0, 0, 0)
                }
            }
            return SupportFlags.create(1, 0, 0, 0)
        }
        return SupportFlags.create(0, 0, 0, 0)
    }

    override fun appendChar(char: Char) {
        CharBuilders.appendChar(delegate as CharBuilder, char.code)
    }

    fun onCueDismissed(cue: DrmEventDispatcher) {}

    /**
     * Copies runs of characters that need no escaping in one appendRange call, and writes the
     * EscapeTable replacement for each character that has one. For a"b with an entry for '"', it
     * appends the quote, a, the replacement, b, and the closing quote.
     */
    override fun appendQuotedString(string: String) {
        val buf = delegate as CharBuilder
        CharBuilders.appendChar(buf, '"'.code)
        var lastEsc = 0
        for (i in string.indices) {
            val c = string[i]
            val escapes = EscapeTable.replacements
            // Characters whose code is at or beyond the table size are never escaped.
            if (c.code < escapes.size && escapes[c.code] != null) {
                CharBuilders.appendRange(buf, string, lastEsc, i)
                lastEsc = i + 1
                val esc = escapes[c.code]
                CharBuilders.appendRange(buf, esc!!, 0, esc.length)
            }
        }
        // Flushes the run after the last escaped character, or the whole string if nothing was
        // escaped.
        CharBuilders.appendRange(buf, string, lastEsc, string.length)
        CharBuilders.appendChar(buf, '"'.code)
    }

    /**
     * Only this thread's map is cleared and its thread-local entry removed; other threads keep
     * their headers.
     */
    override fun clear() {
        val threadLocal = delegate as HeaderThreadLocal
        val map = threadLocal.get() as MutableMap<*, *>?
        if (map == null) return
        map.clear()
        threadLocal.remove()
    }

    override fun onSourceUpdated(player: Loadable) {
        val d = delegate as MergedPeriod
        d.callback.onContinueLoadingRequested(d)
    }

    override fun computeRatio(bitmapWidth: Float, bitmapHeight: Float): Float = 0f

    /**
     * Stores a copy, so later changes to the caller's map are not seen. Null clears the headers
     * for this thread.
     */
    override fun setRequestHeaders(headers: Map<String, String>?) {
        val copy = if (headers != null) HashMap<String, String>(headers) else null
        (delegate as HeaderThreadLocal).set(copy)
    }

    /**
     * Returns the capitalised display name of the language tag in d, joined with any role label.
     * If both are empty, it falls back to b, or to an empty string. For example, "fr" under an
     * English display locale gives "French". The tag "und" is treated as no language.
     */
    fun buildLanguageLabel(format: androidx.media3.common.b_2): String {
        var languageLabel = ""
        val language = format.d
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val languageLocale = Locale.forLanguageTag(language)
            val displayLocale = if (Platform.sdkInt >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            languageLabel = languageLocale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // offsetByCodePoints keeps a surrogate pair together as one first character.
                    // If the index is out of bounds, the label stays uncapitalised.
                    val firstCodePointLen = languageLabel.offsetByCodePoints(0, 1)
                    val firstChar = languageLabel.substring(0, firstCodePointLen)
                    val rest = languageLabel.substring(firstCodePointLen)
                    languageLabel = firstChar.uppercase(displayLocale) + rest
                } catch (ignored: IndexOutOfBoundsException) {
                }
            }
        }
        val role = buildRoleLabel(format)
        val result = joinNonEmpty(languageLabel, role)
        if (TextUtils.isEmpty(result)) {
            val label = format.b
            return if (!TextUtils.isEmpty(label)) label else ""
        }
        return result
    }

    override fun getScaledValue(touchMajorPressure: Float): Float {
        return (delegate as PressureScaler).getScaledValue(touchMajorPressure)
    }

    /**
     * Returns a fresh copy per call, so callers cannot change the stored map.
     */
    override fun getRequestHeaders(): Map<String, String>? {
        val map = (delegate as HeaderThreadLocal).get() as Map<String, String>?
        if (map != null) return HashMap<String, String>(map)
        return null
    }

    override fun appendRaw(string: String) {
        CharBuilders.appendRange(delegate as CharBuilder, string, 0, string.length)
    }

    /**
     * Adds one string per bit set in f, always in the order alternate, supplementary, commentary,
     * closed captions. 1088 is bit 64 or bit 1024, either of which adds the closed-captions
     * string. For example, f = 6 gives alternate and supplementary joined by exo_item_list.
     */
    fun buildRoleLabel(format: androidx.media3.common.b_2): String {
        var roleLabel = ""
        if (format.f and 2 != 0) {
            roleLabel = (delegate as Resources).getString(R.string.exo_track_role_alternate)
        }
        if (format.f and 4 != 0) {
            roleLabel = joinNonEmpty(roleLabel, (delegate as Resources).getString(R.string.exo_track_role_supplementary))
        }
        if (format.f and 8 != 0) {
            roleLabel = joinNonEmpty(roleLabel, (delegate as Resources).getString(R.string.exo_track_role_commentary))
        }
        if (format.f and 1088 != 0) {
            roleLabel = joinNonEmpty(roleLabel, (delegate as Resources).getString(R.string.exo_track_role_closed_captions))
        }
        return roleLabel
    }

    // Maps a position back across the two separators inserted by the mask.
    override fun getPreviousIndex(i: Int): Int {
        val d = delegate as MaskLayout
        return if (i <= d.firstSplit - 1) i else if (i <= d.secondSplit - 1) i - 1 else if (i <= d.maxLength + 1) i - 2 else d.maxLength
    }

    /**
     * A connection is closed only when its p is empty. Its removal and the j_2 flag are set under
     * the connection's lock, while the socket is closed after the lock is released. Once no
     * connections remain, the cleanup queue is cancelled.
     */
    fun closeIdleConnections() {
        val d = delegate as IdleConnectionPool
        val i = d.connections.iterator()
        while (i.hasNext()) {
            val connection = i.next()
            var socket: Socket? = null
            synchronized(connection) {
                if (connection.p.isEmpty()) {
                    i.remove()
                    connection.j_2 = true
                    socket = connection.d!!
                }
            }
            if (socket != null) {
                SocketUtils.closeQuietly(socket!!)
            }
        }
        if (d.connections.isEmpty()) {
            d.cleanupQueue.cancelAll()
        }
    }

    /**
     * Two-level lookup: returns null when either the descriptor or the key is absent.
     */
    fun getCachedValue(descriptor: Sb.g_2, kSerializer: CacheKey): Any? {
        val cache = delegate as ConcurrentHashMap<*, *>
        val map = cache.get(descriptor) as Map<*, *>?
        return map?.get(kSerializer)
    }

    // Maps a position forward across the two separators inserted by the mask.
    override fun getNextIndex(i: Int): Int {
        val d = delegate as MaskLayout
        return if (i < d.firstSplit) i else if (i < d.secondSplit) i + 1 else if (i <= d.maxLength) i + 2 else d.maxLength + 2
    }

    fun getFormatInfo(): DecoderCrypto? = null

    fun getDrmSessionException(): DrmSessionException = delegate as DrmSessionException

    /**
     * If EmojiLoader already reports state 1, it returns a fixed true state. Otherwise it returns
     * a false state and registers a LoadStateCallback holding that state and this instance.
     */
    fun createStateHolder(): ObservableState {
        val v = EmojiLoader.get()
        return if (v.getLoadState() == 1) {
            FixedState(true)
        } else {
            val boolState = androidx.compose.runtime.e_2.l(false)
            v.registerCallback(LoadStateCallback(boolState, this))
            boolState
        }
    }

    fun getUuid(): UUID = DrmConstants.uuid

    fun getVersion(): Int = 1

    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
        return (delegate as CharReader).read(cbuf, off, len)
    }

    /**
     * Builds a name for a track of type 2 or 1, as MimeTypeUtil reports it or as inferred below.
     * Falls back to the language tag and then to a generic unknown string when every part is
     * empty.
     */
    fun buildTrackName(format: androidx.media3.common.b_2): String {
        var trackType = MimeTypeUtil.getTrackType(format.n)

        // Without a known MIME type, infer the track type from the codecs and dimensions.
        if (trackType == -1) {
            val codecs = format.k
            var codecMimeType: String? = null
            if (codecs != null) {
                for (c in Platform.splitCodecs(codecs)) {
                    val t = MimeTypeUtil.getMediaMimeType(c)
                    if (t != null && MimeTypeUtil.isVideo(t)) {
                        codecMimeType = t
                        break
                    }
                }
            }
            // With no video codec found, it takes type 1 for an audio codec, type 2 when u or v is
            // set, -1 when D and E are both -1, and 1 otherwise.
            if (codecMimeType == null) {
                if (codecs != null) {
                    for (c in Platform.splitCodecs(codecs)) {
                        val t = MimeTypeUtil.getMediaMimeType(c)
                        if (t != null && MimeTypeUtil.isAudio(t)) {
                            codecMimeType = t
                            break
                        }
                    }
                }
                trackType = if (codecMimeType != null) {
                    1
                } else if (format.u != -1 || format.v != -1) {
                    2
                } else if (format.D == -1 && format.E == -1) {
                    -1
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }


        val res = delegate as Resources
        val trackName: String

        val bitrate = format.j
        val bitrateDisplay: String

        trackName = if (trackType == 2) {
            val videoRes = if (format.u != -1 && format.v != -1) {
                res.getString(R.string.exo_track_resolution, format.u, format.v)
            } else ""
            // Divides the raw value by 1,000,000, so 2,500,000 is formatted as 2.5.
            bitrateDisplay = if (bitrate != -1) res.getString(R.string.exo_track_bitrate, bitrate / 1_000_000f) else ""

            joinNonEmpty(buildRoleLabel(format), videoRes, bitrateDisplay)
        } else if (trackType == 1) {
            val channels = format.D
            // Uses channel count 1 for mono, 2 for stereo, 6 or 7 for 5.1 and 8 for 7.1. Any other
            // count of at least 1 gives the generic surround string, and counts below 1 give
            // nothing.
            val audioChannelStr = if (channels != -1 && channels >= 1) {
                when (channels) {
                    1 -> res.getString(R.string.exo_track_mono)
                    2 -> res.getString(R.string.exo_track_stereo)
                    6, 7 -> res.getString(R.string.exo_track_surround_5_point_1)
                    8 -> res.getString(R.string.exo_track_surround_7_point_1)
                    else -> res.getString(R.string.exo_track_surround)
                }
            } else ""
            bitrateDisplay = if (bitrate != -1) res.getString(R.string.exo_track_bitrate, bitrate / 1_000_000f) else ""


            joinNonEmpty(buildLanguageLabel(format), audioChannelStr, bitrateDisplay)
        } else {
            buildLanguageLabel(format)
        }

        if (trackName.isNotEmpty()) return trackName
        val language = format.d
        // A language made only of whitespace or control characters is treated as absent.
        if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
            return res.getString(R.string.exo_track_unknown_name, language)
        }
        return res.getString(R.string.exo_track_unknown)
    }

    /**
     * Writes the decimal digits without quotes.
     */
    override fun writeLong(long: Long) {
        appendRaw(long.toString())
    }

    /**
     * Skips empty items, and folds each further item into the result with the exo_item_list
     * format. ("", "English", "Stereo") yields exo_item_list("English", "Stereo"). Resources are
     * read only once two items are non-empty.
     */
    fun joinNonEmpty(vararg items: String): String {
        var joined = ""
        for (item in items) {
            if (item.isNotEmpty()) {
                joined = if (TextUtils.isEmpty(joined)) {
                    item
                } else {
                    (delegate as Resources).getString(R.string.exo_item_list, joined, item)
                }
            }
        }
        return joined
    }

    fun onAudioSinkError(e: Exception) {
        Logger.error("Audio sink error", e)
        val event = (delegate as AudioOutputRenderer).eventDispatcher
        val handler = event.handler
        // Without a handler, the error is only logged.
        if (handler != null) {
            handler.post(AudioEventTask(event, e, 5))
        }
    }

    /**
     * Hands the error to the host's executor wrapped in an AudioRunnable with code 15 and this
     * instance.
     */
    fun onVideoError(e: VideoFrameProcessingException) {
        (delegate as FrameProcessorHost).executor
            .execute(AudioRunnable(15, this, e))
    }

}
