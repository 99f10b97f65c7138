/*
 * Hosts the app's Compose UI and connects its view model to system pickers, intents and
 * notification payloads. onCreate calls setUp first, because setUp performs super.onCreate,
 * creates the media picker manager and registers the permission launcher. onCreate then publishes
 * itself and an image download manager through ActivityHolder, records the deep-link path and
 * installs the Compose content. Three coroutines then collect view-model flows: upload requests
 * open a video picker, events open links or image pickers, and file-picker requests open a
 * document picker. A JSON payload in the "open_fragment" extra is decoded and passed to the view
 * model, both at creation and in onNewIntent.
 */
package com.soldenor.android

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import actions.StatelessAction
import appstate.ActivityHolder
import app.actions.UriImportCallback as ActivityResultHandler
import com.soldenor.android.base.presentation.view.MediaPickerManager
import app.serial.builtin.MediaSelectionParam
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.android.core.extensions.launchCreated
import com.soldenor.core.ImageDownloadManager
import com.soldenor.core.presentation.DeepLink
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import contracts.ResultContract
import kotlinx.coroutines.flow.collectLatest
import layout.ContentLayout
import localization.LocaleContextWrapper
import logging.AppLogger
import crashlytics.serial.session.FCMEntity
import options.FlagAction
import org.koin.android.ext.android.get
import picker.PickerCallback
import serialization.JsonProvider
import app.locale.LocaleDefaults

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in setUp. Every collector started in onCreate dereferences it, so setUp must run
     * before them.
     */
    private lateinit var manager: MediaPickerManager

    /**
     * Resolved from Koin when the activity is constructed. It is public so the helper classes can
     * clear its copiedText and shareUrl.
     */
    val appInfoViewModel: AppInfoViewModel = get()

    /**
     * Takes an array of MIME types. It is launched only from the filePickerRequests collector.
     */
    private lateinit var documentLauncher: ActivityResultLauncher<Array<String>>


    public override fun onCreate(savedInstanceState: Bundle?) {

        // Must stay first: setUp calls super.onCreate, and the launchers it registers need the
        // activity still in its created state.
        setUp(savedInstanceState)
        // Also set in onStart and cleared in onStop; imageDownloadManager is cleared again in
        // onDestroy.
        ActivityHolder.activity = this
        ActivityHolder.imageDownloadManager = ImageDownloadManager(this)

        // Capture deep link path from intent
        val deepLink = intent.data?.path
        // Receives null when the launching intent carries no data URI.
        appInfoViewModel.setDeepLink(deepLink)

        // Registered during onCreate, before the activity starts, as the Activity Result API
        // requires.
        documentLauncher = registerForActivityResult(ResultContract<Array<String>, Any?>(4), ActivityResultHandler(this, 0))


        val content: @Composable () -> Unit = { MainActivityContent(composeHost = this) }

        val androidContent = window.decorView.findViewById<ViewGroup>(android.R.id.content)

        // getChildAt(0) is null for an empty content frame and the cast is null for any other view
        // type, so both cases build a new ComposeView.
        val existingComposeView = androidContent?.getChildAt(0) as? ComposeView

        if (existingComposeView != null) {
            existingComposeView.apply {
                // With no parent context, the view creates its own composition from its window
                // instead of joining an outer one.
                setParentCompositionContext(null)
                setContent(content)
            }
        } else {
            val composeView = ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent(content)
            }

            // Attach the activity as view-tree owner only where none is set yet
            val decorLayout = window.decorView
            // ComposeView reads these owners from the view tree when it attaches, so they must be
            // set before setContentView adds it.
            decorLayout.let {
                if (decorLayout.findViewTreeLifecycleOwner() == null) decorLayout.setViewTreeLifecycleOwner(this)
                if (decorLayout.findViewTreeViewModelStoreOwner() == null) decorLayout.setViewTreeViewModelStoreOwner(this)
                if (decorLayout.findViewTreeSavedStateRegistryOwner() == null) decorLayout.setViewTreeSavedStateRegistryOwner(this)
            }

            setContentView(composeView, ContentLayout.DEFAULT_PARAMS)
        }

        this@MainActivity.launchCreated {
            // collectLatest cancels the block still running for an older value when a newer value
            // arrives.
            appInfoViewModel.isUploading.collectLatest {
                if (it) {

                    // Set before either launch path, so it also holds when the pickVideo fallback
                    // runs.
                    manager.selectedMediaTypes = listOf(MediaType.VIDEO)
                    try {
                        manager.singleMediaLauncher.launch(
                            PickVisualMediaRequest(
                                ActivityResultContracts.PickVisualMedia.VideoOnly
                            )
                        )

                    } catch (e: Exception) {
                        // Used when launching the photo picker throws.
                        manager.pickVideo()
                    }

                    // Resets the flag, so only a later true opens the picker again; the false it
                    // delivers passes through this collector without effect.
                    appInfoViewModel.isUploading.emit(false)
                }
            }
        }

        this@MainActivity.launchCreated {
            appInfoViewModel.events.collectLatest { event ->
                // Counts are read here, and a media request: AppInfoViewModel.selectImages follows its
                // selection with a flag (true: one image, false: several), selectVideos sends the
                // selection itself. An address (openUrl, onLaunchLinkOutsideApp) opens outside the
                // app. The other events are for the screens.
                if (event is String) startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(event)))
                // True while the view model holds a media selection whose type is not NONE.
                val pending = appInfoViewModel.mediaSelection.value.type != MediaSourceType.NONE
                if (event is MediaSelectionParam && event.type != MediaSourceType.NONE) manager.pickVideo()
                // Worked cases: Int 3 gives 3 (several images); true while pending gives 1 (single
                // picker); false while pending gives 2 (several); any Boolean without a pending
                // selection gives 0; Strings and other objects give 0.
                val imageCount = when (event) {
                    is Int -> event
                    is Boolean -> if (!pending) 0 else if (event) 1 else 2
                    else -> 0
                }
                // Zero or a negative count opens no picker.
                val requestsImages = (imageCount > 0)

                if (requestsImages) {

                    manager.selectedMediaTypes = listOf(MediaType.IMAGE)
                    // Any count above one uses the multiple-media launcher; exactly one uses the
                    // single launcher.
                    if (imageCount > 1) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                manager.multipleMediaLauncher.launch(
                                    PickVisualMediaRequest(
                                        ActivityResultContracts.PickVisualMedia.ImageOnly
                                    )
                                )

                            } else {
                                manager.multipleMediaLauncher.launch(
                                    PickVisualMediaRequest(
                                        ActivityResultContracts.PickVisualMedia.ImageOnly
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Used when the multiple-image launch throws.
                            manager.pickImages()
                        }
                    } else {
                        try {
                            manager.singleMediaLauncher.launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly
                                )
                            )
                        } catch (e: Exception) {
                            // Used when the single-image launch throws.
                            manager.pickImage()
                        }
                    }

                    // The 0 comes back through this same collector, where it maps to imageCount 0
                    // and ends the round.
                    appInfoViewModel.events.emit(0)
                }
            }
        }

        this@MainActivity.launchCreated {
            appInfoViewModel.filePickerRequests.collectLatest {
                documentLauncher.launch(arrayOf("*/*"))
            }
        }


        // The extra holds an FCMEntity as JSON text. Without the extra, nothing is decoded or
        // updated.
        val json = this.intent?.getStringExtra("open_fragment")
        val entity = json?.let { JsonProvider.json.decodeFromString<FCMEntity>(it) }

        entity?.let { appInfoViewModel.updateNotification(it) }

    }

    override fun onDestroy() {
        // Cleared before super.onDestroy. ActivityHolder.activity was already cleared in onStop.
        ActivityHolder.imageDownloadManager = null
        super.onDestroy()
    }

    /**
     * Runs inside onCreate and performs super.onCreate itself, so it must be called exactly once
     * and before any other step there.
     */
    fun setUp(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        manager = MediaPickerManager(this, PickerCallback(this, 0), StatelessAction(3), FlagAction(0, 4))

        // Registered before the activity starts, like the document launcher.
        val permissionLauncher = registerForActivityResult(ResultContract<String, Any?>(9), ActivityResultHandler(this, 1))

        // Request notification permission on Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Runs on every creation, including recreation. When the permission is already
            // granted, the system returns the result without asking.
            permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Handles a new intent delivered to this existing instance. Only the passed intent is read;
     * the activity's intent property is not replaced.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)


        val json = intent.getStringExtra("open_fragment")
        val entity = json?.let { JsonProvider.json.decodeFromString<FCMEntity>(it) }
        entity?.let { appInfoViewModel.updateNotification(it) }

        // A missing data URI or host makes the comparison null, so the whole block is skipped.
        if (intent.data?.host?.startsWith("nurseryportal.example", ignoreCase = true) == true) {
            AppLogger.log("AppDebug: Sharing Host1 " + intent.data?.host + ", \n " + intent.data?.path)
            if (intent.data?.path?.startsWith("/nurseries", ignoreCase = true) == true) {
                // Takes the last non-empty path segment: "/nurseries/42/" splits into "",
                // "nurseries", "42", "" and yields "42"; a bare "/nurseries" yields "nurseries".
                val url = intent.data?.path?.split("/")?.lastOrNull { it.isNotEmpty() }
                AppLogger.log("AppDebug: Sharing Link " + url + " ")
                // A found segment reads NURESERY's screen and falls back to NURESERIES when that
                // throws; no segment reads NURESERIES directly.
                if (url != null) {
                    try {
                        DeepLink.NURESERY.screen
                    } catch (e: Throwable) {
                        DeepLink.NURESERIES.screen
                    }
                } else {
                    DeepLink.NURESERIES.screen
                }
            }
        }

        // Capture deep link from new intent
        val deepLink = intent.data?.path
        // Sent after the notification and host handling, with null when the intent has no data.
        appInfoViewModel.setDeepLink(deepLink)
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so it refers to the instance that is currently visible.
        ActivityHolder.activity = this
    }

    override fun onStop() {
        super.onStop()
        // From onStop until the next onStart, readers of ActivityHolder see null.
        ActivityHolder.activity = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // this locks your app to portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so every resource the activity loads resolves
        // through the wrapped locale context.
        val context = LocaleContextWrapper.wrap(newBase, LocaleDefaults.DEFAULT)
        super.attachBaseContext(context)
    }
}
