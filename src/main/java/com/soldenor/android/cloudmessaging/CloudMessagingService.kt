/*
 * Turns the data map of each Firebase Cloud Messaging message into a system notification, a
 * launcher badge broadcast and a tap intent that opens MainActivity. onMessageReceived decodes the
 * map into FCMModel and copies it into FCMEntity and NotificationParam. It then raises a per-key
 * counter through the badge view model and posts one notification plus a group summary. onCreate
 * registers channel "2" before any message is handled, and onNewToken passes refreshed tokens to
 * the token view model. onDestroy cancels the single SupervisorJob under which every message
 * coroutine runs.
 */
package com.soldenor.android.cloudmessaging

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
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
import com.soldenor.android.MainActivity
import com.soldenor.base.data.FCMModel
import com.soldenor.base.data.NotificationIDType
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.data.repository.CloudMessagingRepositoryImpl
import com.soldenor.cloudmessaging.presentation.model.NavigationParam
import com.soldenor.cloudmessaging.presentation.model.NotificationParam
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.cloudmessaging.presentation.viewmodel.CMTokenViewModel
import crashlytics.serial.session.FCMEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLogger
import mapper.parseNotificationType
import app.actions.ContextHolder
import org.koin.android.ext.android.get
import serialization.JsonProvider.json as jsonParser

class CloudMessagingService : FirebaseMessagingService() {
    /**
     * Each dependency is resolved from Koin when the service instance is constructed; this one
     * supplies the context that the MainActivity intent is built from.
     */
    private val contextHolder: ContextHolder = get()
    private val tokenViewModel: CMTokenViewModel = get()
    /**
     * Holds the unread counters; its repository is also read directly further down to get the
     * badge total.
     */
    private val badgeViewModel: CMCountViewModel = get()
    private val job = SupervisorJob()

    override fun onMessageReceived(message: RemoteMessage) {
        // The SupervisorJob keeps one failed message from cancelling work for other messages. With
        // UNDISPATCHED start, the block begins on the calling thread before this method returns.
        // onDestroy cancels the job, which stops any handling still in progress.
        CoroutineScope(job).launch(start = CoroutineStart.UNDISPATCHED) {
            val data = message.data
            // The data map holds only strings, so it is encoded to a JSON object and decoded with
            // the shared parser, which maps each key onto an FCMModel property. A missing required
            // field or an unparsable value throws here and ends this message's handling before
            // anything is posted.
            val fcmModel = jsonParser.decodeFromString<FCMModel>(Json.encodeToString(data))
            // The type goes through parseNotificationType, and its value later drives the badge
            // key, the screen key and the summary id.
            val fcmEntity = FCMEntity(
                image = fcmModel.image,
                body = fcmModel.body,
                title = fcmModel.title,
                message = fcmModel.message,
                type = parseNotificationType(fcmModel.type),
                entityId = fcmModel.entityId,
                id = fcmModel.id
            )
            val time = message.sentTime

            // Title and body default to empty strings, and an empty entityId becomes null, so
            // navigation and chat ids only have to handle one absent case.
            val notificationParam = NotificationParam(
                fcmEntity.title.orEmpty(),
                fcmEntity.body.orEmpty(),
                time.toInt(),
                "2",
                screenKey = fcmEntity.type.value,
                id = fcmEntity.entityId?.takeIf { it.isNotEmpty() }
            )
            AppLogger.log("JohnDoe notification${Json.encodeToString(NotificationParam.Companion.serializer(), notificationParam)}")
            notificationParam.toString()
            // Chat counters are kept per conversation: with entityId 42 the key is the chat value
            // followed by "_42", and a null entityId gives "_null". Every other type shares one
            // counter keyed by the type value alone.
            if (fcmEntity.type.value == NotificationType.CHAT.value) badgeViewModel.increaseCount("${fcmEntity.type.value}_${fcmEntity.entityId}")
            else badgeViewModel.increaseCount(fcmEntity.type.value)

            // Current count to show on the launcher badge
            val badgeCount: Int =
                (badgeViewModel.useCase.repository as CloudMessagingRepositoryImpl).localDataSource.badgeCount
            val context: Context = this@CloudMessagingService

            // Finds this app's launcher activity by querying every ACTION_MAIN/CATEGORY_LAUNCHER
            // activity and taking the first whose package matches ours, because the badge
            // broadcast needs that class name.
            val manager: PackageManager = context.packageManager
            val mainIntent = Intent(Intent.ACTION_MAIN)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            val pkgAppsList = manager.queryIntentActivities(mainIntent, 0)

            var launcherClassName: String? = null
            for (resolveInfo in pkgAppsList) {
                if (resolveInfo.activityInfo.applicationInfo.packageName == context.packageName) {
                    launcherClassName = resolveInfo.activityInfo.name
                    break
                }
            }
            // With no launcher activity found, no badge broadcast is sent, although the counter
            // has already been raised. The broadcast is an implicit intent that carries the count,
            // the package and the class name as extras.
            if (launcherClassName != null) {
                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                intent.putExtra("badge_count", badgeCount)
                intent.putExtra("badge_count_package_name", context.packageName)
                intent.putExtra("badge_count_class_name", launcherClassName)
                context.sendBroadcast(intent)
            }

            // The tap intent carries the full entity as JSON under open_fragment, plus a smaller
            // screen-key-and-id pair under notificationParam in which a null id is sent as an
            // empty string.
            val intent: Intent =
                Intent(contextHolder.context, MainActivity::class.java).apply {
                    putExtra(
                        "open_fragment",
                        Json.encodeToString(fcmEntity)
                    )
                }

            val navigationParam =
                NavigationParam(notificationParam.screenKey, notificationParam.id ?: "")
            intent.putExtras(Bundle().apply {
                putString(
                    "notificationParam",
                    Json.encodeToString(navigationParam)
                )
            })
            // The request code is notificationParam.hashCode(). PendingIntents with the same
            // request code and an equal intent are one entry, whose extras FLAG_UPDATE_CURRENT
            // overwrites. FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
            val pendingIntent = PendingIntent.getActivity(
                this@CloudMessagingService,
                notificationParam.hashCode(),
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // A null channelId becomes an empty string, which both builders then receive as the
            // channel id.
            val notificationChannelId = notificationParam.channelId ?: ""
            AppLogger.debug("JohnDoe notifiIDType ${notificationParam.screenKey}")
            // Chooses the id for the group summary. Each type has its own summary slot, so a newer
            // message of that type replaces the earlier summary, and chats whose id parses get one
            // slot per conversation.
            val notifyTypeId =
                when {

                    // This branch is checked first, so any key that contains the chat value takes
                    // it. The id is the chat id-type digits followed by the entity id, parsed as
                    // one number. If that does not parse as a Long, the plain chat id-type is
                    // used.
                    notificationParam.screenKey.contains(NotificationType.CHAT.value) -> {
                        "${NotificationIDType.CHAT.value}${notificationParam.id}".toLongOrNull()
                            ?: (NotificationIDType.CHAT.value).toLong()
                    }


                    // The remaining branches need an exact match with one type value; a key that
                    // matches none of them falls to the NONE id.
                    notificationParam.screenKey == NotificationType.NOTICICATION.value -> {
                        (NotificationIDType.NOTICICATION.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.EVENT.value -> {
                        (NotificationIDType.EVENT.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.FOLLOW_UP.value -> {
                        (NotificationIDType.FOLLOW_UP.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.FOLLOW_UP_REPLY.value -> {
                        (NotificationIDType.FOLLOW_UP_REPLY.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.REPORT.value -> {
                        (NotificationIDType.REPORT.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.INVOICE.value -> {
                        (NotificationIDType.INVOICE.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.APPLICATION.value -> {
                        (NotificationIDType.APPLICATION.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.GALLERY.value -> {
                        (NotificationIDType.GALLERY.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.ATTENDANCE.value -> {
                        (NotificationIDType.ATTENDANCE.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.CHAT.value -> {
                        (NotificationIDType.CHAT.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.SOLDENOR_ADMIN.value -> {
                        (NotificationIDType.SOLDENOR_ADMIN.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.NURSERY.value -> {
                        (NotificationIDType.NURSERY.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.REVIEW_NURSERY.value -> {
                        (NotificationIDType.REVIEW_NURSERY.value).toLong()
                    }


                    notificationParam.screenKey == NotificationType.POST.value -> {
                        (NotificationIDType.POST.value).toLong()
                    }

                    notificationParam.screenKey == NotificationType.APP_REVIEW.value -> {
                        (NotificationIDType.APP_REVIEW.value).toLong()
                    }

                    else -> NotificationIDType.NONE.value.toLong()
                }


            // From Android 8 on, the channel's settings decide sound and priority, so the sound
            // and priority set on these builders only take effect on older versions.
            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The group key "3" ties this notification to the summary built below, and
            // BigTextStyle lets a long message expand beyond one line.
            val notificationWithTitle =
                NotificationCompat.Builder(context, notificationChannelId)
                    .setSmallIcon(R.drawable.ic_obberex)
                    .setContentTitle(notificationParam.title)
                    .setContentText(notificationParam.message)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(notificationParam.message))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(defaultSoundUri)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                    .setGroup("3")
                    .setAutoCancel(true)
                    .build()
            // Setting the field on the built Notification works the same as setContentIntent. Only
            // this notification gets the tap intent; the summary has none.
            notificationWithTitle.contentIntent = pendingIntent
            // Group summary, posted under an id derived from the notification type
            val summaryNotification =
                NotificationCompat.Builder(context, notificationChannelId)
                    .setSmallIcon(R.drawable.ic_obberex)
                    .setContentTitle(notificationParam.title)
                    .setContentText(notificationParam.message)
                    .setChannelId(notificationChannelId)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setGroup("3")
                    .setAutoCancel(true)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(notificationParam.message))
                    .setGroupSummary(true)
                    .build()
            // Nothing is posted unless POST_NOTIFICATIONS is granted, but the counter and the
            // badge broadcast have already run by this point.
            with(NotificationManagerCompat.from(context)) {
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The child id is the current time in milliseconds truncated to Int, so a new
                    // message gets a new slot instead of replacing the previous one. The summary
                    // reuses the type-based id chosen above, also truncated to Int.
                    notify(System.currentTimeMillis().toInt(), notificationWithTitle)
                    notify(notifyTypeId.toInt(), summaryNotification)
                }
            }
        }
    }

    /**
     * Each refreshed registration token goes straight to the token view model.
     */
    override fun onNewToken(token: String) {
        tokenViewModel.updateToken(token)
    }

    /**
     * Creating channel "2" on every service creation is allowed. For a channel that already
     * exists, Android only updates its name and description and keeps any importance or vibration
     * changes the user made.
     */
    override fun onCreate() {
        super.onCreate()

        val context = contextHolder.context
        // Get instances of required services
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val name: CharSequence = "ExampleApp"

        // Prepare channel variables
        val notificationChannel =
            NotificationChannel("2", name, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.enableVibration(true)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.setShowBadge(true)

        // Create a channel
        notificationManager.createNotificationChannel(notificationChannel)
    }


    /**
     * Cancelling before super.onDestroy stops coroutines that are still handling messages. The
     * cancelled job cannot launch new work, which fits a service instance that is about to be
     * discarded.
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

}
