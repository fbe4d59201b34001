/*
 * Holds the views of a ban report screen for data binding. Several views are exposed twice: once
 * under their layout-side names and once under other names that point to the same objects. The
 * report state is a public field that concrete subclasses assign through setReport.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fendelio.eltelio.bans.report.BanReportState;

public abstract class ReportBinding extends ViewDataBinding {
    public final BanDetailBinding toolbar;
    public final Button submitButton;
    public final TextView emptyText;
    public final ProgressBar progress;
    public final ConstraintLayout container;
    public final Button cancelButton;
    public final TextInputLayout inputLayout;
    public final ToolbarBinding headerView;
    /** The same views under the names the report screen's binding reads them by. */
    public final BanDetailBinding banView;
    public final Button closeButton;
    public final TextView notesCounter;
    public final ConstraintLayout reportContent;
    public final TextInputLayout notesLayout;
    public BanReportState mReport;
    /**
     * The root view and field count go to ViewDataBinding, and the views are stored exactly as
     * passed, with no null checks.
     */
    public ReportBinding(Object bindingComponent, View root, int localFieldCount, BanDetailBinding toolbar, Button submitButton, TextView emptyText, ProgressBar progress, ConstraintLayout container, RadioGroup reportGroup, ScrollView scrollView, Button cancelButton, TextInputLayout inputLayout, ToolbarBinding headerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.submitButton = submitButton;
        this.emptyText = emptyText;
        this.progress = progress;
        this.container = container;
        this.cancelButton = cancelButton;
        this.inputLayout = inputLayout;
        this.headerView = headerView;
        // Each alias holds the same instance as its counterpart above, so a change made through
        // either name affects the one view.
        this.banView = toolbar;
        this.closeButton = cancelButton;
        this.notesCounter = emptyText;
        this.reportContent = container;
        this.notesLayout = inputLayout;
    }

    public abstract void setReport(BanReportState report);
}
