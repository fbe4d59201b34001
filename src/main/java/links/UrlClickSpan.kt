package links

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.functions.ViewUtils
import com.fendelio.s.eltelio.R

/**
 * Opens a link of a text in the browser, with the app's message when none can open it.
 */
class UrlClickSpan(private val context: Context, private val span: URLSpan) : ClickableSpan() {
    override fun onClick(widget: View) {
        ViewUtils.openUrl(context, span.url, R.string.show_terms_error)
    }
}
