/*
 * Binds the ban report screen to a BanReportState. Two radio buttons and a notes field write back
 * into the report, a counter shows the notes length, and the notes layout shows the report's
 * comment error. The progress bar and the submit button follow the report's progress flag. The
 * report's BanViewModel goes to the included ban view, and clicks on the ban view, close and
 * submit reach the report. Property changes set bits in mDirtyFlags through onFieldChange;
 * executeBindings consumes them and updates only the matching views before rebinding both
 * includes.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.fendelio.eltelio.bans.report.BanReportState;
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickHandler;
import app.functions.ViewUtils;

public class BanReportBinding extends ReportBinding implements ClickHandler.ClickCallback {

    /**
     * Two includes: simple_toolbar inside the root goes to slot 10, and view_ban inside the report
     * content layout at slot 1 goes to slot 11.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The scroll view and the report type group have ids but no expressions, and are exposed
     * through slots 12 and 13.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{10}, new int[]{com.fendelio.s.eltelio.R.layout.simple_toolbar});
        sIncludes.setIncludes(1, new String[]{"view_ban"}, new int[]{11}, new int[]{com.fendelio.s.eltelio.R.layout.view_ban});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.scrollViewReport, 12);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.report_type, 13);
    }

    /**
     * Bits: 1 toolbar, 2 report, 4 ban view, 8 ban view model, 16 banNotExist, 32 incorrectBan, 64
     * reportComment, 128 reportCommentError, 256 field id 65, 512 full rebind. Bits 1 and 4 feed
     * no mask in executeBindings; they only keep hasPendingBindings true until the next pass.
     */
    public long mDirtyFlags = -1L;

    /**
     * These two radio buttons and the notes field exist only in this binding, so the class stores
     * them itself.
     */
    public final AppCompatRadioButton mboundView2;
    public final AppCompatRadioButton mboundView3;
    public final EditText mboundView6;

    /**
     * Click handlers with ids 3, 1 and 2, matching the cases in onClick.
     */
    public final View.OnClickListener mCallbackSend;
    public final View.OnClickListener mCallbackBan;
    public final View.OnClickListener mCallbackClose;

    /**
     * Each listener copies one view's current state into the report after a user change, and does
     * nothing while no report is set.
     */
    public InverseBindingListener checkedOneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = mboundView2.isChecked();
            BanReportState report = mReport;
            if ((report != null ? 1 : 0) != 0) {
                report.setBanNotExist(checked);
            }
        }
    };

    public InverseBindingListener checkedTwoAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = mboundView3.isChecked();
            BanReportState report = mReport;
            if ((report != null ? 1 : 0) != 0) {
                report.setIncorrectBan(checked);
            }
        }
    };

    /**
     * If the report then notifies reportComment, bit 64 brings the stored value back into the
     * field through setText below.
     */
    public InverseBindingListener notesAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String notes = TextViewBindingAdapter.getTextString(mboundView6);
            BanReportState report = mReport;
            if ((report != null ? 1 : 0) != 0) {
                report.setComment(notes);
            }
        }
    };

    public BanReportBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots hold the root, nine bound views, two includes and two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private BanReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field ids handled in onFieldChange; the other arguments pick
        // the parent's views out of their slots.
        super(bindingComponent, root, 4,
                (BanDetailBinding) bindings[11],
                (Button) bindings[8],
                (TextView) bindings[4],
                (ProgressBar) bindings[7],
                (ConstraintLayout) bindings[1],
                (RadioGroup) bindings[13],
                (ScrollView) bindings[12],
                (Button) bindings[9],
                (TextInputLayout) bindings[5],
                (ToolbarBinding) bindings[10]);
        // The ban view and the toolbar are registered as child bindings so that their pending work
        // counts here too.
        setContainedBinding(this.banView);

        this.closeButton.setTag(null);
        this.notesCounter.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);

        this.mboundView2 = (AppCompatRadioButton) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (AppCompatRadioButton) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);

        this.progress.setTag(null);
        this.reportContent.setTag(null);

        this.submitButton.setTag(null);
        this.notesLayout.setTag(null);

        setContainedBinding(this.headerView);

        // Tagging the root lets the library return this binding for the same view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallbackSend = new ClickHandler(this, 3);
        this.mCallbackBan = new ClickHandler(this, 1);
        this.mCallbackClose = new ClickHandler(this, 2);
        // Starts with bit 512, so the first pass attaches every listener and reads every value.
        invalidateAll();
    }


    // Marks the matching dirty bit when an observed field reports a change.
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Id 0 is the toolbar, 1 the report registered in setReport, 2 the ban view include, and 3
        // the ban view model registered in executeBindings.
        switch (localFieldId) {
            case 0:
                ToolbarBinding toolbarBinding = (ToolbarBinding) obj;
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                BanReportState report = (BanReportState) obj;
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                // Each named report property sets its own bit so that only the views depending on
                // it rebind. For example, a banNotExist change sets 16, which only the 0x212 mask
                // uses, so just the first radio button refreshes.
                if (fieldId == BR.banNotExist) {
                    synchronized(this) {
                        this.mDirtyFlags |= 16L;
                    }
                    return true;
                }
                if (fieldId == BR.incorrectBan) {
                    synchronized(this) {
                        this.mDirtyFlags |= 32L;
                    }
                    return true;
                }
                if (fieldId == BR.reportComment) {
                    synchronized(this) {
                        this.mDirtyFlags |= 64L;
                    }
                    return true;
                }
                if (fieldId == BR.reportCommentError) {
                    synchronized(this) {
                        this.mDirtyFlags |= 128L;
                    }
                    return true;
                }
                // Any other field id returns false; id 65 sets bit 256, which drives the progress
                // bar and the submit button.
                if (fieldId != 65) {
                    return false;
                }
                synchronized(this) {
                    this.mDirtyFlags |= 256L;
                }
                return true;
            case 2:
                BanDetailBinding viewBanBinding = (BanDetailBinding) obj;
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                BanViewModel banViewModel = (BanViewModel) obj;
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void setReport(BanReportState report) {
        // Registering before storing moves observation from the previous report to this one, so
        // its property changes reach case 1 of onFieldChange.
        updateRegistration(1, report);
        this.mReport = report;
        synchronized(this) {
            // Bit 2 is in every mask built in executeBindings, so a new report refreshes all
            // views.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public final void onClick(int n, View view) {
        // Cases 1 to 3 are the ban view, close and submit handlers, and a null report turns each
        // click into a no-op.
        switch (n) {
            case 1 :
                BanReportState report = this.mReport;
                if ((report != null ? 1 : 0) != 0) {
                    report.onBanClick();
                }
                break;

            case 2 :
                report = this.mReport;
                if ((report != null ? 1 : 0) != 0) {
                    report.getNavigator().onClose();
                }
                break;
            case 3 :
                report = this.mReport;
                if ((report != null ? 1 : 0) != 0) {
                    report.sendReport(false);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirFlags;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive mid-pass as fresh bits
            // for the next one.
            dirFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BanReportState report = this.mReport;
        BanViewModel banViewModel;
        String notesAsString;
        String commentResourceAsString;
        String commentError;
        boolean banNotExist = false;
        boolean incorrectBan;
        boolean loading = false;
        boolean notLoading;
        // 0x3fa is the union of all the masks below; when none of its bits is set, every value
        // keeps its default.
        if ((0x3faL & dirFlags) != 0L) {
            // 0x222 covers report, incorrectBan and full rebind; the value is read only when one
            // of these is set and a report exists.
            incorrectBan = (dirFlags & 0x222L) != 0L && report != null
                    ? report.getIncorrectBan()
                    : false;

            // With no report, loading stays false and notLoading becomes true, so the submit
            // button ends up enabled.
            if ((0x302L & dirFlags) != 0L) {
                if (report != null) {
                    loading = report.getProgress();
                }
                notLoading = !loading;
            } else {
                notLoading = false;
            }

            if ((0x20aL & dirFlags) != 0L) {
                banViewModel = null;
                if (report != null) {
                    banViewModel = report.getBanViewModel();
                }
                // Registering the view model under id 3 makes its whole-object changes set bit 8,
                // which re-runs this block and rebinds the ban view.
                updateRegistration(3, banViewModel);
            } else {
                banViewModel = null;
            }

            if ((0x242L & dirFlags) != 0L) {
                commentResourceAsString = null;
                if (report != null) {
                    commentResourceAsString = report.getComment();
                }
                // A null comment counts as length 0; for example, comment "abc" formats
                // ban_report_notes with 3.
                int lengthOfComment = commentResourceAsString != null ? commentResourceAsString.length() : 0;
                notesAsString = this.notesCounter.getResources()
                        .getString(com.fendelio.s.eltelio.R.string.ban_report_notes, Integer.valueOf(lengthOfComment));
            } else {
                notesAsString = null;
                commentResourceAsString = null;
            }

            commentError = (0x282L & dirFlags) != 0L && report != null
                    ? report.getReportCommentError()
                    : null;

            // banNotExist keeps its false default when the 0x212 bits are clear or no report is
            // set.
            if ((dirFlags & 0x212L) != 0L && report != null) {
                banNotExist = report.getBanNotExist();
            }
        } else {
            incorrectBan = false;
            notLoading = false;
            notesAsString = null;
            commentError = null;
            commentResourceAsString = null;
            banViewModel = null;
        }

        // Listeners are attached only on the first full rebind.
        if ((0x200L & dirFlags) != 0L) {
            // The ban view's root layout is the click target for the ban, handled as id 1.
            this.banView.rootLayout.setOnClickListener(this.mCallbackBan);
            this.closeButton.setOnClickListener(this.mCallbackClose);
            // Attaching these change listeners completes the two-way bindings of both radio
            // buttons and the notes field.
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, null, this.checkedOneAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView3, null, this.checkedTwoAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, this.notesAttrChanged);
            this.submitButton.setOnClickListener(this.mCallbackSend);
        }

        if ((0x20aL & dirFlags) != 0L) {
            this.banView.setViewModel(banViewModel);
        }

        if ((0x242L & dirFlags) != 0L) {
            // The counter and the notes text update together from the same comment read.
            TextViewBindingAdapter.setText(this.notesCounter, notesAsString);
            TextViewBindingAdapter.setText(this.mboundView6, commentResourceAsString);
        }

        if ((0x212L & dirFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, banNotExist);
        }

        if ((dirFlags & 0x222L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, incorrectBan);
        }

        if ((0x302L & dirFlags) != 0L) {
            // The progress bar's visibility follows loading, and the submit button is enabled only
            // while not loading; for example, getProgress true disables submit.
            this.progress.setVisibility(ViewUtils.toVisibility(loading));
            this.submitButton.setEnabled(notLoading);
        }

        if ((0x282L & dirFlags) != 0L) {
            this.notesLayout.setError(commentError);
        }

        // Both includes rebind after this binding on every pass, even when no bit here was set.
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.banView);
    }


    @Override
    public boolean hasPendingBindings() {
        // Pending bits here, in the toolbar or in the ban view each count as pending.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.headerView.hasPendingBindings()) {
            return true;
        }

        if (this.banView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment leaves only bit 512, which every mask contains, so a single pass rebinds
            // everything.
            this.mDirtyFlags = 512L;
        }
        this.headerView.invalidateAll();
        this.banView.invalidateAll();
        requestRebind();
    }

}
