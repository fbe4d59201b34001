/*
 * Shows the licence list as RecyclerView rows: a caller assigns licenses, the setter redraws, and
 * each bound row gets its License through data binding.
 */
package licenses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LicenseItemBinding
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.settings.licenses.License

/** One view_license row per library: its name, copyright and licence text. */
class LicensesAdapter : RecyclerView.Adapter<LicensesAdapter.LicenseViewHolder>() {

    /**
     * Replacing the list, not changing it in place, is what redraws the rows, since only this
     * setter notifies the adapter.
     */
    var licenses: List<License> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = licenses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder =
        LicenseViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_license, parent, false)
        )

    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        holder.binding.setLicense(licenses[position])
        // Binds now instead of on the next frame, so a recycled row is measured with its new text
        // and not the previous row's.
        holder.binding.executePendingBindings()
    }

    class LicenseViewHolder(val binding: LicenseItemBinding) : RecyclerView.ViewHolder(binding.root)
}
