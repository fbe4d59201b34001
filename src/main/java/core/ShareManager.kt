package core

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.model.Ban
import java.text.DateFormat

/** Hands texts to the apps that share or mail them, through the system chooser. */
class ShareManager(@JvmField val context: Context) {

    /** The ban's country, day and hours. */
    fun share(ban: Ban) = share(
        context.getString(R.string.app_name),
        "${ban.country.name}, ${DateFormat.getDateInstance(DateFormat.MEDIUM).format(ban.day)}, ${ban.timeStart} - ${ban.timeEnd}",
        null
    )

    fun share(title: String, text: String, subject: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        start(Intent.createChooser(intent, title))
    }

    fun sendEmail(subject: String, text: String, email: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email.orEmpty()))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        start(Intent.createChooser(intent, subject))
    }

    // The chooser itself tells when no app can take the text.
    private fun start(chooser: Intent) = context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
