/*
 * Receives Firebase push messages and turns each one into a system notification. Title and text
 * come from the data payload first, then from the notification payload, and the title falls back
 * to the app name. Messages with no text are dropped, and so are messages whose language differs
 * from the device language. The injected handler supplies the tap action, and it is injected in
 * onCreate before any message is handled.
 */
package com.fendelio.s.eltelio.notification

import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.fendelio.s.eltelio.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import injection.AppInjector

import java.util.Locale

import javax.inject.Inject

import push.FirebaseNotificationHandler
import timber.log.Timber

class BansForTrucksFirebaseMessagingService : FirebaseMessagingService() {

    @Inject lateinit var firebaseNotificationHandler: FirebaseNotificationHandler

    override fun onMessageReceived(message: RemoteMessage) {

        val title: String = message.data["title"] ?: message.notification?.title ?: resources.getString(R.string.app_name)
        val text: String? = message.data["message"] ?: message.notification?.body
        val messageLanguage = (message.data["language"])

        if (text.isNullOrEmpty()) return  // ignore
        // A missing or blank language value matches every device. Otherwise it must equal the
        // device's language code, so "de" is shown only where the default locale's language is
        // "de".
        if (messageLanguage.isNullOrBlank() || messageLanguage == Locale.getDefault().language) {

            // If the handler returns no intent, the message is dropped silently.
            val pendingIntent = firebaseNotificationHandler.createPendingIntent(applicationContext, message.data, true) ?: return
            val color = ContextCompat.getColor(applicationContext, R.color.notificationColor)

            val notificationBuilder = NotificationCompat.Builder(applicationContext, resources.getString(R.string.default_notification_channel_id))
            notificationBuilder.setSmallIcon(R.drawable.notification_icon)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(text)
            notificationBuilder.setTicker(title)
            notificationBuilder.setColor(color)
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            notificationBuilder.setContentIntent(pendingIntent)

            val notification = notificationBuilder.build()

            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Because the id is fixed at 0, a new notification replaces any earlier one that is
            // still shown.
            notificationManager.notify(0, notification)
        }
    }

    override fun onNewToken(s: String) {
        Timber.i("new token received")
    }

    override fun onCreate() {
        // Injection happens before super.onCreate, so the handler field is set before messages are
        // handled.
        AppInjector.inject(this)
        super.onCreate()
    }
}
