/*
 * Sends a ban report to the Firebase Realtime Database as a Completable. sendReport builds one map
 * from the comment, type, metadata, user and ban sections and writes it under a new child of
 * "reports". The three prepare helpers each return a nested map. One shared formatter stamps both
 * the send time and the ban day. The returned subject finishes when the database answers, or fails
 * with the write's error.
 */
package com.fendelio.eltelio.bans.report

import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage
import app.core.DateProvider
import app.firebase.FirebaseDatabaseHolder
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.user.UserManager

class ReportBanRequest(
        private val firestore: FirebaseDatabaseHolder,
        private val dateProvider: DateProvider,
        private val userManager: UserManager,
        private val bansUpdateManagerStorage: BansUpdateManagerStorage
) {

    /**
     * Gives second-precision timestamps ending in a numeric zone offset such as +0100. The fixed
     * UK locale keeps digits and separators the same whatever the device locale is.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK)

    fun sendReport(ban: Ban, type: String, comment: String): Completable {
        val subject = CompletableSubject.create()
        val data = mapOf(
            "comment" to comment,
            "type" to type,
            "metadata" to prepareMetadata(),
            "user" to prepareUserData(),
            "ban" to prepareBanData(ban)
        )

        // push() creates a child with a fresh unique key, so each report gets its own entry and
        // never overwrites an earlier one.
        val databaseLink = firestore.database.getReference("reports").push()
        // The value listener or the write's success can complete the subject. Only the first
        // terminal call reaches subscribers. The value listener is removed once it has answered.
        lateinit var valueListener: ValueCallbackListener
        // The var is lateinit because the lambda must refer to the listener it is being assigned
        // to, so that it can remove itself.
        valueListener = ValueCallbackListener {
            databaseLink.removeEventListener(valueListener)
            subject.onComplete()
        }
        databaseLink.addValueEventListener(valueListener)
        databaseLink.setValue(data)
            .addOnSuccessListener { subject.onComplete() }
            .addOnFailureListener { subject.onError(it) }
        return subject
    }

    /**
     * A signed-out user still sends a report: the user section becomes an empty map, not null.
     */
    private fun prepareUserData(): Map<String, Any?> {
        val user = userManager.getUserProfile()
        if (user == null) {
            return emptyMap()
        }

        return mapOf(
                "userId" to user.userId,
                "username" to user.userName,
                "email" to user.email
        )
    }

    /**
     * "send" is the moment this runs, not the time the write lands. dbUpdateTimestamp is taken
     * from storage unchanged.
     */
    private fun prepareMetadata(): Map<String, Any?> {
        return mapOf(
                "send" to dateFormat.format(Date()),
                "appVersion" to "4.5.0",
                "appVersionCode" to 4470,
                "dbUpdateTimestamp" to bansUpdateManagerStorage.getUpdateTimestamp()
        )
    }

    /**
     * The ban's day uses the same format as the send time, so both dates in the report can be
     * compared directly.
     */
    private fun prepareBanData(ban: Ban): Map<String, Any?> {
        return mapOf(
            "id" to ban.id,
            "date" to dateFormat.format(ban.day)
        )
    }

    companion object {
        /** The write failed: the report's subject ends with the error. */
        @JvmStatic
        fun onReportFailed(subject: CompletableSubject, exception: Exception) = subject.onError(exception)

        /** The write succeeded: the callback gets the write's result. */
        @JvmStatic
        fun onReportSucceeded(callback: Function1<Any?, Unit>, result: Any?) {
            callback.invoke(result)
        }
    }
}
