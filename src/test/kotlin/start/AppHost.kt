package start

import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import androidx.test.core.app.ApplicationProvider
import com.soldenor.android.MainActivity
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import org.koin.core.context.GlobalContext
import com.soldenor.core.di.module.ApiHost
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer

/**
 * The host's part of the start, for the tests that start the app through MainActivity. Per class:
 * the stub server with the app's API host setting pointed at it ([startBackend], [stopBackend]).
 * Per test ([AppRule]): the manifest's content providers, which Android creates before the app
 * and Robolectric leaves out, then MainActivity built the way Android builds it. The screen is read
 * and driven through Compose semantics ([AppScreen]) with no test dispatcher in between, so the
 * app's effects run on the main thread as on a device.
 */
object AppHost {
    fun startBackend() {
        acceptPatchAsADeviceDoes()
        keepA401sBodyAsADeviceDoes()
        System.setProperty(ApiHost.SETTING, "http://127.0.0.1:${StubServer.start()}")
    }

    fun stopBackend() = StubServer.stop()

    /**
     * The app's Ktor engine (Android) sends through java.net.HttpURLConnection. A device's
     * implementation takes PATCH (the app's PATCH api/ads/view); the JVM's checks the method against
     * a fixed list without it and throws. This host step adds PATCH to that list, once per JVM, so
     * the host's connection accepts what a device's does; the app's engine stays as it is.
     */
    private fun acceptPatchAsADeviceDoes() {
        // Initialised first: the list is set in the class's static initialiser.
        val type = Class.forName("java.net.HttpURLConnection", true, null)
        val field = type.getDeclaredField("methods")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val base = unsafe.staticFieldBase(field)
        val offset = unsafe.staticFieldOffset(field)
        @Suppress("UNCHECKED_CAST")
        val methods = unsafe.getObject(base, offset) as Array<String>
        if ("PATCH" !in methods) unsafe.putObject(base, offset, methods + "PATCH")
    }

    /**
     * The app's Ktor engine (Android) streams a request's body (fixed length or chunked). A device's
     * java.net.HttpURLConnection hands a 401 answer to such a request over with its body (the
     * server's message, as a wrong password's); the JVM's closes the connection on a 401 in streaming
     * mode (it could not send the body again with credentials) and throws, so the app reads no body.
     * This host step, once per JVM, opens http connections through the JVM's own, with the streaming
     * modes left unset: the JVM's connection then buffers the body and sends it with its length, and
     * keeps a 401's body. The app's engine and the stub server stay as they are.
     */
    private fun keepA401sBodyAsADeviceDoes() {
        val jvm = URL("http://127.0.0.1/")
        if (!jvm.openConnection().javaClass.name.startsWith("sun.")) return
        URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "http") null else object : URLStreamHandler() {
                override fun openConnection(u: URL) = BufferedBodyConnection(URL(jvm, u.toString()).openConnection() as HttpURLConnection)
            }
        }
    }

    /** The JVM's connection [real], all but its streaming modes ([keepA401sBodyAsADeviceDoes]). */
    private class BufferedBodyConnection(private val real: HttpURLConnection) : HttpURLConnection(real.url) {
        override fun setFixedLengthStreamingMode(contentLength: Int) {}
        override fun setFixedLengthStreamingMode(contentLength: Long) {}
        override fun setChunkedStreamingMode(chunklen: Int) {}
        override fun connect() = real.connect()
        override fun disconnect() = real.disconnect()
        override fun usingProxy() = real.usingProxy()
        override fun getURL(): URL = real.url
        override fun setRequestMethod(method: String) { real.requestMethod = method }
        override fun getRequestMethod(): String = real.requestMethod
        override fun setConnectTimeout(timeout: Int) { real.connectTimeout = timeout }
        override fun getConnectTimeout() = real.connectTimeout
        override fun setReadTimeout(timeout: Int) { real.readTimeout = timeout }
        override fun getReadTimeout() = real.readTimeout
        override fun setDoInput(doinput: Boolean) { real.doInput = doinput }
        override fun setDoOutput(dooutput: Boolean) { real.doOutput = dooutput }
        override fun getDoOutput() = real.doOutput
        override fun setUseCaches(usecaches: Boolean) { real.useCaches = usecaches }
        override fun setInstanceFollowRedirects(followRedirects: Boolean) { real.instanceFollowRedirects = followRedirects }
        override fun setRequestProperty(key: String, value: String?) = real.setRequestProperty(key, value)
        override fun addRequestProperty(key: String, value: String?) = real.addRequestProperty(key, value)
        override fun getRequestProperty(key: String): String? = real.getRequestProperty(key)
        override fun getRequestProperties(): Map<String, List<String>> = real.requestProperties
        override fun getOutputStream(): OutputStream = real.outputStream
        override fun getInputStream(): InputStream = real.inputStream
        override fun getErrorStream(): InputStream? = real.errorStream
        override fun getResponseCode() = real.responseCode
        override fun getResponseMessage(): String? = real.responseMessage
        override fun getHeaderField(name: String?): String? = real.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = real.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = real.getHeaderFieldKey(n)
        override fun getHeaderFields(): Map<String?, List<String>> = real.headerFields
    }

    /**
     * Signs in through the app's own sign-in view model, as the sign-in screen's phone and password
     * steps do (seeded users: parent 500000031/secret31, teacher 500000021/secret21). Call it after
     * [AppRule.start]: the session is stored and the app's user state follows it.
     */
    fun signIn(phone: String, password: String) {
        val viewModel: SignInViewModel = GlobalContext.get().get()
        viewModel.initPhone(phone, "+966")
        viewModel.checkPhone()
        awaitMain { viewModel.signInState.state.error != null || viewModel.signInState.state.isSuccess }
        viewModel.updatePassword(password)
        viewModel.signIn()
        awaitMain { viewModel.userState.state.isSuccess || viewModel.userState.state.error != null }
        check(viewModel.userState.state.isSuccess) { "sign-in failed: ${viewModel.userState.state.error}" }
    }
}

class AppRule : ExternalResource() {
    private var controller: ActivityController<MainActivity>? = null

    @OptIn(DelicateCoilApi::class)
    override fun before() {
        // Each start is a new process on a device: the app sets Coil's process-wide loader anew.
        SingletonImageLoader.reset()
        // Robolectric's native graphics look up the NIO buffer classes once, on the thread that first
        // needs them; from an image loader's thread that lookup fails and aborts the JVM, so this
        // thread makes it first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        val context = ApplicationProvider.getApplicationContext<Application>()
        val providers = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    /** Starts MainActivity (with [intent] where given, as a link or a notification starts it). */
    fun start(intent: Intent? = null): AppScreen {
        val built = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        controller = built.setup()
        return AppScreen(built.get())
    }

    /** Starts MainActivity, then signs the seeded user [phone]/[password] in ([AppHost.signIn]). */
    fun startSignedIn(phone: String, password: String): AppScreen = start().also { AppHost.signIn(phone, password) }

    override fun after() {
        controller?.pause()?.stop()?.destroy()
        // What the app left queued on the main thread runs now: Robolectric drops it between tests,
        // and Compose's process-wide main dispatcher would then wait for it forever.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        stopKoin()
    }
}

/** Base of the tests that start the app: the stub server for the class, and MainActivity per test ([app]). */
abstract class AppTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = AppHost.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()
}

/** The app's windows as Compose semantics: texts to wait for, nodes to click and type into. */
class AppScreen(val activity: MainActivity) {
    private fun roots(): List<ViewRootForTest> {
        val global = WindowManagerGlobal.getInstance()
        val found = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            if (view is ViewRootForTest) found += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        global.viewRootNames.forEach { name -> global.getRootView(name)?.let(::walk) }
        return found
    }

    /**
     * Every node of the merged semantics trees that is laid out inside its window, as a user sees it
     * (a clickable node holds its children's texts): one placed outside the window, or clipped away by
     * a parent (a list row scrolled off), is not shown.
     */
    fun nodes(): List<SemanticsNode> = laidOut().filter { it.layoutInfo.isPlaced && !it.boundsInWindow.isEmpty }

    /** Every node of the merged semantics trees, shown or not. */
    private fun laidOut(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        roots().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text, config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString())

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    fun has(text: String): Boolean = texts().any { text in it }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    /** Runs the main looper until [done], laying the windows out between steps as the Compose test rule does. */
    fun awaitMain(done: () -> Boolean) = start.awaitMain {
        roots().forEach { it.measureAndLayoutForTest() }
        done()
    }

    /** Lets the effects the last composition queued run (a few frames; a user's first tap comes frames later). */
    fun settle(): AppScreen {
        var frames = 0
        awaitMain { ++frames > 10 }
        return this
    }

    /** Waits (running the main looper) until [text] shows. */
    fun await(text: String): AppScreen {
        try {
            awaitMain { has(text) }
        } catch (e: AssertionError) {
            throw AssertionError("\"$text\" did not show; on screen: ${texts()}")
        }
        return this
    }

    /**
     * Scrolls as a user swipes until [text] shows, and every laid-out node that holds it (a button
     * below a title of the same text): the list or page that holds one brings it in; while a lazy list
     * has not composed it yet, the longest shown list that can go on goes down a screen at a time.
     */
    fun scrollTo(text: String): AppScreen = try {
        awaitMain {
            val target = laidOut().firstOrNull { it.layoutInfo.isPlaced && it.boundsInWindow.isEmpty && it.texts().any { t -> text in t } }
            if (target == null && has(text)) return@awaitMain true
            // Brought to the middle of the shown list that holds it along the axis that list scrolls, with what stands around it.
            fun along(from: Float, to: Float, low: Float, high: Float) = if (to > high || from < low) (from + to - low - high) / 2 else 0f
            fun SemanticsNode.delta(): Pair<Float, Float> {
                val at = androidx.compose.ui.geometry.Rect(target!!.positionInRoot, target.size.toSize())
                val shown = boundsInRoot
                return (if (SemanticsProperties.HorizontalScrollAxisRange in config) along(at.left, at.right, shown.left, shown.right) else 0f) to
                    (if (SemanticsProperties.VerticalScrollAxisRange in config) along(at.top, at.bottom, shown.top, shown.bottom) else 0f)
            }
            val holder = target?.let { generateSequence(it.parent) { p -> p.parent }.firstOrNull { p -> SemanticsActions.ScrollBy in p.config && !p.boundsInWindow.isEmpty && p.delta() != 0f to 0f } }
            val list = holder ?: nodes().filter { SemanticsActions.ScrollBy in it.config }.sortedByDescending { it.boundsInWindow.height }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.run { value() < maxValue() } == true }
                ?: return@awaitMain false
            val (dx, dy) = holder?.delta() ?: (0f to list.boundsInRoot.height * 0.8f)
            list.config[SemanticsActions.ScrollBy].action?.invoke(dx, dy)
            false
        }
        this
    } catch (e: AssertionError) {
        throw AssertionError("\"$text\" did not scroll into view; on screen: ${texts()}")
    }

    /** Clicks the clickable node that shows [text] (waiting for it first). */
    fun click(text: String): AppScreen {
        await(text)
        val node = nodes().firstOrNull { SemanticsActions.OnClick in it.config && it.texts().any { t -> text in t } }
            ?: throw AssertionError("nothing clickable shows \"$text\"; on screen: ${texts()}")
        return tap(node)
    }

    /**
     * Taps [shown] as a finger does: down and up at its centre, sent to the window that shows it, whose
     * own layers decide what takes it. A window above that covers the point (a dialog) would take it.
     * As a user, it taps once what the last tap set off is drawn (a button it enabled, a screen faded in).
     * [point] may be another point of that window (a part with no node of its own: a rating bar's star).
     * [settles] false leaves the frames after it to the caller's wait (a page whose spinner the host's
     * WebView, which loads nothing, never stops would keep the looper's frames coming for good).
     * [holds] keeps the finger down past the long-press timeout (a long press) before it lifts.
     */
    fun tap(shown: SemanticsNode, point: androidx.compose.ui.geometry.Offset? = null, settles: Boolean = true, holds: Boolean = false): AppScreen {
        var frames = 0
        awaitMain { ++frames > 20 }
        val node = nodes().firstOrNull { it.id == shown.id } ?: shown
        val top = generateSequence(node) { it.parent }.last().id
        val windows = roots().map { it.view.rootView }.distinct()
        val own = roots().first { it.semanticsOwner.rootSemanticsNode.id == top }.view.rootView
        val centre = point ?: node.boundsInWindow.center
        val at = IntArray(2).also(own::getLocationOnScreen)
        val (x, y) = centre.x + at[0] to centre.y + at[1]
        windows.drop(windows.indexOf(own) + 1).firstOrNull { window ->
            val w = IntArray(2).also(window::getLocationOnScreen)
            window.isShown && x >= w[0] && y >= w[1] && x < w[0] + window.width && y < w[1] + window.height
        }?.let { throw AssertionError("\"${node.texts()}\" is under another window; on screen: ${texts()}") }
        val time = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, at: Long) = MotionEvent.obtain(time, at, action, centre.x, centre.y, 0).also(own::dispatchTouchEvent).recycle()
        send(MotionEvent.ACTION_DOWN, time)
        // The long-press timeout runs on the coroutines' own clock, the real one.
        val lifted = System.currentTimeMillis() + 800
        if (holds) awaitMain { System.currentTimeMillis() > lifted }
        send(MotionEvent.ACTION_UP, maxOf(time + 50, android.os.SystemClock.uptimeMillis()))
        // A finger's next tap comes frames later, on what the tap brought (a picker closed, a page opened).
        return if (settles) settle() else this
    }

    /** Types [value] into the [index]th text field on screen. */
    fun type(index: Int, value: String): AppScreen {
        val fields = nodes().filter { SemanticsActions.SetText in it.config }
        fields[index].config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        return settle()
    }

    /**
     * Writes what the user sees to target/screens/[name].png: every shown window (the activity's, then
     * dialogs and sheets above it) drawn where it stands on the screen. Drawing needs native graphics
     * (`@GraphicsMode(GraphicsMode.Mode.NATIVE)` on the test class).
     */
    fun png(name: String): File {
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        roots().map { it.view.rootView }.distinct().filter { it.isShown }.forEach { window ->
            val at = IntArray(2).also(window::getLocationOnScreen)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        return File("target/screens/$name.png").apply {
            parentFile.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * How the text [text] shows in the windows [png] draws (the topmost where it shows twice): the colour
     * it stands on (the pixel at its top-left corner) and the contrast of its pixel furthest from that
     * (1: it can't be told from it).
     */
    fun shown(text: String): Pair<Int, Double> {
        await(text)
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.layoutInfo.isPlaced && !node.boundsInWindow.isEmpty && node.texts().firstOrNull() == text) found += node
            node.children.forEach(::walk)
        }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        val node = found.lastOrNull() ?: throw AssertionError("no text node shows \"$text\"; on screen: ${texts()}")
        val shot = android.graphics.BitmapFactory.decodeFile(png("shown").path)
        fun lum(c: Int) = listOf(16, 8, 0).map { ((c shr it) and 255) / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        val (x, y) = node.positionOnScreen.let { it.x.toInt() to it.y.toInt() }
        val back = shot.getPixel(x, y)
        val most = (x until minOf(x + node.size.width, shot.width)).maxOf { i -> (y until minOf(y + node.size.height, shot.height)).maxOf { j ->
            lum(shot.getPixel(i, j)).let { l -> (maxOf(l, lum(back)) + 0.05) / (minOf(l, lum(back)) + 0.05) } } }
        return back to most
    }

    /** Answers the system photo picker, once the app asks for it, with a small PNG named [name], all [colour] (clear unless given). */
    fun pickPhoto(name: String, colour: Int = 0): AppScreen {
        val host = shadowOf(activity)
        var request: Intent? = null
        // Requests started before it (the start asks for a permission) are passed over.
        awaitMain { request = host.nextStartedActivityForResult?.intent; request?.action == MediaStore.ACTION_PICK_IMAGES }
        val photo = File(activity.cacheDir, name).apply {
            val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        host.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        return this
    }
}
