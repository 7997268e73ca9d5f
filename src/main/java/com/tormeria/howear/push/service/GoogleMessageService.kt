/*
 * Posts a local notification for each FCM message that carries a notification payload. A data
 * entry "click_action" is parsed as an intent: URI, cleaned and made the notification's tap
 * target; without that entry, an empty Intent is used. notificationId serves as both the
 * PendingIntent request code and the notification id, so each message gets its own notification
 * instead of replacing the previous one. New FCM tokens are stored through GooglePushHelper.
 */
package com.tormeria.howear.push.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tormeria.howear.push.R
import com.tormeria.howear.push.helper.GooglePushHelper

class GoogleMessageService : FirebaseMessagingService() {
    val tag = "GoogleMessageService"

    /**
     * The counter lives in this service instance, so it starts again from 0 whenever a new
     * instance is created. The first message gets id 1.
     */
    private var notificationId = 0


    @SuppressLint("UnspecifiedImmutableFlag", "MissingPermission")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Incremented before the null check, so a message without a notification payload still
        // uses up an id.
        notificationId++
        val remoteNotification = remoteMessage.notification ?: return
        val title = remoteNotification.title
        val body = remoteNotification.body
        val pushText = remoteNotification.clickAction
        Log.i(tag, "google push fcm title: $title body $body")
        Log.i(tag, "google fcm real click_action $pushText")
        val dataClickAction = remoteMessage.data["click_action"]
        // The same key is read again below, so both checks see the same value.
        if (!dataClickAction.isNullOrEmpty()) {
            val clickAction = remoteMessage.data["click_action"]
            Log.i(tag, "google push with data click_action $clickAction")
            if (!clickAction.isNullOrEmpty()) {
                try {
                    // A malformed string makes parseUri throw, and the catch below then logs the
                    // error and posts no notification.
                    val intent = Intent.parseUri(clickAction, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Adding CATEGORY_BROWSABLE and clearing the component and selector make the
                    // intent resolve by its action and data, as a link opened from a browser
                    // would. Removing the grant flags stops it from passing URI read or write
                    // access to the target.
                    intent.component = null
                    intent.selector = null
                    intent.removeFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    )
                    Log.i(tag, "google push data new intent from click_action: $intent")
                    // These extras are only logged; nothing else here reads them.
                    val pushId = intent.getStringExtra("pushId")
                    val pageId = intent.getStringExtra("pageId")
                    Log.i(tag, "handle push intent in google service pushId: $pushId pageId $pageId")
                    // A request code that differs per message keeps earlier PendingIntents from
                    // being reused for a new notification. FLAG_IMMUTABLE stops the receiver of
                    // the PendingIntent from filling in the intent.
                    val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
                    // On Android 8.0 and later, notify shows nothing unless a channel with this id
                    // exists.
                    val notification = NotificationCompat.Builder(this, "my_channel_id")
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSmallIcon(R.drawable.ic_notification_default)
                        .setContentIntent(pendingIntent) // Set the pending intent
                        .setAutoCancel(true)
                        .build()
                    Log.i(tag, "google push with data new notificationId: $notificationId")
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification)
                } catch (e: Exception) {
                    Log.e(tag, "generate intent error: ${e.message}")
                }
            }
        } else {
            Log.i(tag, "no data and click_action")
            // With no usable click_action, an Intent with no action or component becomes the tap
            // target, while auto-cancel still dismisses the notification on tap.
            val pendingIntent = PendingIntent.getActivity(this, notificationId, Intent(), PendingIntent.FLAG_IMMUTABLE)
            val notification = NotificationCompat.Builder(this, "my_channel_id")
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_notification_default)
                .setContentIntent(pendingIntent) // Set the pending intent
                .setAutoCancel(true)
                .build()
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(notificationId, notification)
        }
    }

    override fun onNewToken(token: String) {
        Log.i(tag, "google refreshed token: $token")
        // Empty tokens are logged but not saved.
        if (token.isNotEmpty()) {
            Log.i(tag, "google push token updated: $token")
            GooglePushHelper.saveRegId(token)
        }
    }
}
