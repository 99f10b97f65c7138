/*
 * Receives Firebase Cloud Messaging callbacks: new tokens are handed to CMTokenViewModel, and each
 * incoming data message is turned into posted notifications. Each message is handled in a
 * coroutine on the service's own scope, where NotificationHandling gates the work, parses the
 * payload, and supplies the target intent, component type, small icon and whether a tap opens the
 * app. When badges are enabled, the message is counted through CMCountViewModel and the total is
 * broadcast to the launcher. Each message posts one notification under a fresh id plus a group
 * summary keyed by screen key and id, both in the same group.
 */
package com.soldenor.cloudmessaging.presentation

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.soldenor.R
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.NotificationHandling
import com.soldenor.cloudmessaging.presentation.model.NavigationParam
import com.soldenor.cloudmessaging.presentation.model.NotificationParam
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.cloudmessaging.presentation.viewmodel.CMTokenViewModel
import com.soldenor.core.extensions.toJson2
import ids.notificationIdOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger

class CloudMessagingService : FirebaseMessagingService() {

    /**
     * Set from outside after construction; onCreate and onMessageReceived check isInitialized
     * before using it, so notification work is skipped when it was never set.
     */
    lateinit var notificationHandling: NotificationHandling

    lateinit var CMTokenViewModel: CMTokenViewModel

    lateinit var CMCountViewModel: CMCountViewModel

    /**
     * SupervisorJob keeps one failing message job from cancelling the scope for later messages.
     * A message's work starts on the calling thread (UNDISPATCHED), and after a suspension goes on
     * on Dispatchers.Default, as no dispatcher is given.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Called when the registration token changes; the token is passed on unchanged to
     * CMTokenViewModel.
     */
    override fun onNewToken(token: String) {
        CMTokenViewModel.updateFcmToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.log("CurrentNotification $remoteMessage")
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Skips the whole message, with no badge and no notification, when the handler was
            // never injected or reports notifications as disabled.
            if (!::notificationHandling.isInitialized || !notificationHandling.isEnabled()) return@launch
            // Use the json payload to configure the custom notification
            val payloadString = toJson2(remoteMessage.data)
            // The data map is serialized to JSON and parsed back by NotificationHandling; the
            // resulting entity's title, id, screen key and frequency drive the rest of this
            // method.
            val fcmEntity = notificationHandling.parseFcmEntity(payloadString)
            // Sent timestamp
            val sentTimestamp = remoteMessage.sentTime
            // A missing title or id becomes an empty string and an empty frequency becomes null;
            // sentTime is a Long of milliseconds, and toInt keeps only its low 32 bits.
            val notificationParam =
                NotificationParam(
                    fcmEntity.title ?: "",
                    fcmEntity.id ?: "",
                    sentTimestamp.toInt(),
                    "2",
                    fcmEntity.screenKey.value,
                    fcmEntity.frequency?.takeIf { it.isNotEmpty() },
                )
            toJson2(notificationParam)
            Logger.log("AppDebug: notificationParam $notificationParam")
            // Set app badge
            if (notificationHandling.isBadgeEnabled()) {
                // Increase count
                CMCountViewModel.receiveMessage(
                    if (fcmEntity.screenKey == NotificationType.CHAT) {
                        "${fcmEntity.screenKey.value}_${fcmEntity.frequency}"
                    } else {
                        fcmEntity.screenKey.value
                    },
                )
                // Get number
                val messageCount = CMCountViewModel.messageUseCase.repository.getTotalMessageCount()
                val badgeCount = messageCount.toInt()
                // Set badge
                val packageManager: PackageManager = this@CloudMessagingService.packageManager
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
                // Finds this package's launcher activity. Its class name goes into the badge
                // broadcast, and no broadcast is sent when nothing matches.
                val components = packageManager.queryIntentActivities(intent, 0)
                    .firstOrNull { it.activityInfo.applicationInfo.packageName == packageName }
                    ?.activityInfo?.name
                if (components != null) {
                    val badgeIntent =
                        Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                            putExtra("badge_count", badgeCount)
                            putExtra("badge_count_package_name", packageName)
                            putExtra("badge_count_class_name", components)
                        }
                    sendBroadcast(badgeIntent)
                }
            }
            // Intent
            val notificationIntent = notificationHandling.getIntent(fcmEntity)
            // The component type chosen here must match the kind of component the handler's intent
            // targets, since it selects the PendingIntent factory below.
            val pendingIntentType = notificationHandling.getComponentType()
            val openApp = notificationHandling.shouldOpenApp()
            val icon = notificationHandling.getSmallIcon()
            // Pending Intent
            val pendingIntent = if (openApp) {
                // Screen key and id travel to the opened component as a NavigationParam parcelable
                // under the "notificationParam" extra.
                val navigation =
                    NavigationParam(
                        notificationParam.screenKey,
                        notificationParam.id ?: "",
                    )
                notificationIntent.putExtras(
                    Bundle().apply {
                        putParcelable("notificationParam", navigation)
                    },
                )
                // The request code is notificationParam.hashCode(), so messages with different
                // parameters get separate pending intents. Equal parameters with an equal intent
                // share one, which FLAG_UPDATE_CURRENT refreshes. FLAG_ONE_SHOT lets it fire only
                // once, and FLAG_IMMUTABLE is required on Android 12 and later.
                when (pendingIntentType) {
                    NotificationHandling.ComponentType.ACTIVITY ->
                        PendingIntent.getActivity(
                            this@CloudMessagingService,
                            notificationParam.hashCode(),
                            notificationIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )

                    NotificationHandling.ComponentType.BROADCAST ->
                        PendingIntent.getBroadcast(
                            this@CloudMessagingService,
                            notificationParam.hashCode(),
                            notificationIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )

                    NotificationHandling.ComponentType.SERVICE ->
                        PendingIntent.getService(
                            this@CloudMessagingService,
                            notificationParam.hashCode(),
                            notificationIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )
                }
            } else {
                null
            }
            // Basic attributes
            val title = notificationParam.title
            val messageBody = notificationParam.message
            val channelId = notificationParam.channelId ?: ""
            // Derived from screen key and id, so a later message with the same pair posts its
            // summary under the same id and replaces the earlier one.
            val notificationId = notificationIdOf(
                notificationParam.screenKey,
                notificationParam.id,
            )
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Notification builder
            val notificationBuilder = NotificationCompat.Builder(this@CloudMessagingService, channelId)
                .setSmallIcon(icon)
                .setColor(
                    ContextCompat.getColor(
                        this@CloudMessagingService,
                        R.color.colorNew,
                    ),
                )
                .setContentTitle(title)
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(soundUri)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setGroup("3")
                .setAutoCancel(true)
                .build()
            // Without open-app, a pending intent wrapping an empty Intent is attached instead,
            // keyed by the body's hash. FLAG_CANCEL_CURRENT discards any earlier one that has the
            // same code.
            if (pendingIntent != null) {
                notificationBuilder.contentIntent = pendingIntent
            } else {
                notificationBuilder.contentIntent = PendingIntent.getActivity(
                    this@CloudMessagingService,
                    messageBody.hashCode(),
                    Intent(),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            }
            // Summary notification
            val summaryNotificationBuilder = NotificationCompat.Builder(this@CloudMessagingService, channelId)
                .setSmallIcon(icon)
                .setColor(ContextCompat.getColor(this@CloudMessagingService, R.color.colorNew))
                .setContentTitle(title)
                .setContentText(messageBody)
                .setChannelId(channelId)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setGroup("3")
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setGroupSummary(true)
                .build()

            // Notify
            val notificationManager = NotificationManagerCompat.from(this@CloudMessagingService)
            // The current time narrowed to Int gives each message its own id, so notifications
            // pile up instead of replacing each other; two posts within the same millisecond share
            // an id.
            notificationManager.notify(
                System.currentTimeMillis().toInt(),
                notificationBuilder,
            )
            notificationManager.notify(
                notificationId.toInt(),
                summaryNotificationBuilder,
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs initialization only when the handler was injected before onCreate.
        if (::notificationHandling.isInitialized)
            notificationHandling.initialize()
    }

    override fun onDestroy() {
        // Cancels message jobs still running on the scope before the service is torn down.
        scope.cancel()
        super.onDestroy()
    }
}
