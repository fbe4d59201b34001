/*
 * Date header row for a FlexibleAdapter list, drawn through a data-bound view holder. Items with
 * the same date count as the same header. Each bind stores the holder on the item, so
 * StickySecondaryHeaderHelper can reach the live view through viewHolder. It binds a secondary
 * header model into the holder and pushes the toolbar up with translationY and a fixed root
 * height. resetStickyOffset undoes that push.
 */
package com.eltelio.bans.adapter

import app.databinding.BansHeaderBinding3 as ViewBanHeaderBinding
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import n5.refreshLayout
import app.functions.ViewUtils.formatDate

/**
 * This item represents the ban date.
 */
open class DateHeaderItem(val date: Date) : AbstractHeaderItem<DateHeaderItem.DateHeaderViewHolder>() {

    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.view_ban_header
    }

    /**
     * Null until the first bind, then replaced on every bindViewHolder call.
     */
    var viewHolder: DateHeaderViewHolder? = null

    override fun equals(other: Any?): Boolean {
        // Matches on date alone, and Date equality compares the millisecond instant; hashCode
        // below uses the same key so the two stay consistent.
        return other is DateHeaderItem && other.date == date
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: DateHeaderViewHolder?,
                   position: Int, payloads: List<Any>) {
        val header = holder as DateHeaderViewHolder
        this.viewHolder = header
        header.bindDate(date)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DateHeaderViewHolder {
        // The view must come from a data binding layout; otherwise bind returns null and the
        // non-null assertion throws.
        return DateHeaderViewHolder(DataBindingUtil.bind(view)!!, view, adapter)
    }

    /**
     * The third constructor argument, true, marks this holder as a sticky header for
     * FlexibleAdapter.
     */
    open class DateHeaderViewHolder(val binding: ViewBanHeaderBinding,
                                    views: View,
                                    adapter: FlexibleAdapter<out IFlexible<*>>)
        : FlexibleViewHolder(views, adapter, true) {

        init {
            val dayFormat: DateFormat  = SimpleDateFormat("EEEE", Locale.getDefault()) // Monday, Thursday etc
            val simpleDateFormat = DateFormat.getDateInstance(DateFormat.LONG) // January 12, 1952
            dayFormat.timeZone = TimeZone.getTimeZone("GMT+0")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+0")
        }

        /**
         * This is the laid-out height, so it reads 0 before the first layout pass; the helper
         * compares it against its tracked stickyHeight.
         */
        fun getHeaderHeight(): Int {
            return binding.rootLayout.height
        }

        /**
         * Reset the push-up offset that [StickySecondaryHeaderHelper] applies to the header.
         */
        fun resetStickyOffset() {
            // An untranslated toolbar means no push-up was applied, so the heights are left
            // untouched.
            if (binding.toolbarInclude.root.translationY == 0f) return // No need to reset

            binding.toolbarInclude.root.let { v ->
                v.translationY = 0f
                v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            binding.root.let {
                it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Reassigning the same params object makes the view apply the changed height;
                // mutating the field alone would not trigger a layout.
                it.layoutParams = it.layoutParams
                refreshLayout(it.parent)
            }

        }

        open fun bindDate(date: Date){
            binding.setTitle(formatDate(date))

            binding.root.requestLayout()
            // Applies the new title now instead of on the next frame, so the measured size is
            // current.
            binding.executePendingBindings()
        }

        fun bindHeaderModel(model: BansHeaderViewModel?, listener: View.OnClickListener?) {
            // The helper calls this on every scroll update, so an equal model skips rebinding, the
            // listener reset and the relayout.
            if (binding.viewModel == model) return

            binding.setViewModel(model)
            binding.toolbarInclude.root.setOnClickListener(listener)
            binding.executePendingBindings()

            // A null model removes the secondary header, so any push-up offset left on the toolbar
            // is cleared.
            if (model == null) resetStickyOffset()
            refreshLayout(binding.root.parent)
        }
    }
}
