/*
 * Handles the buttons of a report-ban dialog with one listener class whose kind field picks the
 * behaviour, and the two shared constants supply kind 0 and kind 1. Every kind dismisses the
 * dialog, and kind 0 also records an analytics event.
 */
package com.fendelio.eltelio.bans.report;

import android.content.DialogInterface;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;

import java.util.LinkedHashMap;

public final class ReportBanDialogListener implements DialogInterface.OnClickListener {

    public static final ReportBanDialogListener amendClick = new ReportBanDialogListener(0);
    public static final ReportBanDialogListener dismissClick = new ReportBanDialogListener(1);

    public final int kind;

    public ReportBanDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 takes the default branch, so kind 1 and every other value only
        // dismiss.
        switch (kind) {
            case 0: {
                // value unused
                int unused = ReportBanActivity.UNUSED_REQUEST_CODE;
                dialog.dismiss();

                // The event is sent with an empty property map under the name
                // report_ban_dialog_amend_click.
                LinkedHashMap properties = new LinkedHashMap<>();
                Analytics.track(new AnalyticsEvent("report_ban_dialog_amend_click", properties, null));
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }
}
