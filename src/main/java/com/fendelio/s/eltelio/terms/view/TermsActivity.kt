/*
 * Shows the terms acceptance screen. The message is built from HTML, with its links rebound to
 * in-app spans, and the view model's live data decides what happens next. When sending is reported
 * true, the activity opens MainActivity and finishes; when a failure is reported, it shows a short
 * error toast.
 */
package com.fendelio.s.eltelio.terms.view

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.main.MainActivity
import com.fendelio.s.eltelio.terms.viewmodel.TermsViewModel
import app.databinding.TermsBinding
import links.UrlClickSpan
import androidx.core.text.HtmlCompat

class TermsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModel: TermsViewModel
    lateinit var binding: TermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms)
        // viewModel is lateinit and must be set before onCreate, or this access throws.
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.simpleToolbar.toolbar)
        // The accept text takes the terms and privacy policy names as its two format arguments.
        val acceptText = getString(R.string.accept_the_terms, getString(R.string.terms), getString(R.string.privacy_policy))
        val titleText = HtmlCompat.fromHtml(acceptText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val ss = SpannableStringBuilder(titleText)
        // Swap the plain URL spans for in-app click handling
        ss.getSpans(0, titleText.length, URLSpan::class.java).forEach() {
            val start = ss.getSpanStart(it)
            val end = ss.getSpanEnd(it)
            val flags = ss.getSpanFlags(it)
            // Reusing start, end and flags makes the new span cover exactly the text of the old
            // one.
            ss.setSpan(UrlClickSpan(this, it), start, end, flags)
            ss.removeSpan(it)
        }
        binding.termsMessage.setText(ss)
        // Without LinkMovementMethod, taps never reach the click spans.
        binding.termsMessage.setMovementMethod(LinkMovementMethod.getInstance())

        viewModel.termsSendingLive.observe(this) {
            // A null emission throws here because of the !!.
            it!!.let { sending: Boolean ->
                if (sending) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }

        viewModel.termsSendFailedLive.observe(this) {
            it!!.let { sendingFailed: Boolean ->
                if (sendingFailed) Toast.makeText(applicationContext, getString(R.string.server_internal_error), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
