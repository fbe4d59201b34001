/*
 * Binds a title and a subtitle text. Each is shown with its string and given a visibility based on
 * whether that string is null. Setting the title marks 0x1, setting the subtitle marks 0x2 and
 * invalidateAll marks 0x4. executeBindings updates only the views whose bit, or the full-rebind
 * bit, is set.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.functions.ViewUtils;

public class TitleSubtitleBinding extends StringBinding {

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public TitleSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by binding tag: the root layout, the title and the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor calls this, so the first pass sets both views, null strings
            // included.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The strings are plain values with no callbacks, so only the setters trigger rebinds.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        String subtitle = mSubtitle;
        // title != null
        boolean titleJavaLangObjectNull = false;
        // subtitle != null
        boolean subtitleJavaLangObjectNull = false;

        // 0x5 is title or full rebind, and 0x6 is subtitle or full rebind; for example, a lone
        // setSubtitle leaves the title view untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            titleJavaLangObjectNull = (title) != (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            subtitleJavaLangObjectNull = (subtitle) != (null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            // Visibility depends only on null, so an empty string still counts as set.
            this.titleView.setVisibility(ViewUtils.toVisibility(titleJavaLangObjectNull));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(ViewUtils.toVisibility(subtitleJavaLangObjectNull));
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: title
        0x2L: subtitle
        0x4L: full rebind
    */
}
