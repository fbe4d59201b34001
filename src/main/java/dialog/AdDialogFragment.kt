/*
 * Shows a promotion from a serialized AdPromoModel argument in a dialog 90% of the screen tall.
 * onViewCreated binds it: Glide loads the image, empty text fields are hidden, and the action
 * button opens the promo URL through the ACTION_VIEW intent built by the String extension below.
 * getScreenHeight picks a window-metrics API by platform level.
 */
package dialog

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.ads.model.AdPromoModel
import app.databinding.PromoDialogBinding as AdDialogFragmentBinding

class AdDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 matches DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(DEFAULT_THEME_INDEX, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ad_dialog_fragment, container, false)
        return AdDialogFragmentBinding.bind(view).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = AdDialogFragmentBinding.bind(view)
        // Callers must put an AdPromoModel under the "promo" key; any other value, or none, makes
        // this cast throw.
        val promo = arguments?.getSerializable("promo") as AdPromoModel

        val layoutParams = viewBinding.rootLayout.layoutParams
        // Set before layout, so the dialog takes 90% of the screen: a 2000 px screen gives 1800
        // px.
        layoutParams.height = (getScreenHeight() * 0.9).toInt()

        viewBinding.closeButton.setOnClickListener { dismiss() }

        val context = requireContext()
        val image: Uri = Uri.parse(promo.imageUrl)
        val imageView = viewBinding.imageView
        // Glide must not be started for an activity that is already destroyed
        if (context !is Activity || !context.isDestroyed) {
            Glide.with(context)
                .load(image)
                .timeout(15000)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }

        // Each text view is hidden when its field is null or empty, so blank fields leave no gap.
        viewBinding.headerText.visibility = if (promo.header != null && promo.header!!.isNotEmpty()) View.VISIBLE else View.GONE
        viewBinding.headerText.text = promo.header
        viewBinding.titleText.visibility = if (promo.title != null && promo.title!!.isNotEmpty()) View.VISIBLE else View.GONE
        viewBinding.titleText.text = promo.title
        viewBinding.descriptionText.visibility = if (promo.description != null && promo.description!!.isNotEmpty()) View.VISIBLE else View.GONE
        viewBinding.descriptionText.text = promo.description
        // Falls back to the show_more string when the promo has no button text.
        viewBinding.actionButton.text = promo.button_text ?: getString(R.string.show_more)
        viewBinding.actionButton.setOnClickListener {
            // With no action URL the button does nothing and the dialog stays open.
            promo.actionUrl?.let {
                context.startActivity(it.newWebActivityIntent())
            }
        }
    }

    private fun getScreenHeight(): Int {
        // From API 30 the current window bounds give the height; older releases read the default
        // display's metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().windowManager.currentWindowMetrics
                .bounds
                .height()
        } else {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    companion object {
        const val DEFAULT_THEME_INDEX = 0
    }
}

/** Opens this URL in a browser activity. */
private fun String.newWebActivityIntent(): android.content.Intent =
    android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(this))
