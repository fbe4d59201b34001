package com.fendelio.eltelio.bans.report;

import functions.RunnableAction;

import util.CommonUtils;

/**
 * Deferred action on a BanReportState. Kind 0 turns the progress flag off; any other kind shows
 * success.
 */
public final class ReportBanRunnable implements RunnableAction {

    public final int kind;

    public final BanReportState owner;

    public ReportBanRunnable(BanReportState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BanReportState state = owner;

                // Throws if the owner is null, before any state is touched.
                CommonUtils.checkNotNullParameter(state, "this$0");

                state.progress.setValue(state, BanReportState.bindingProperties[3], Boolean.FALSE);
                return;
            }
            default: {
                BanReportState state2 = owner;

                CommonUtils.checkNotNullParameter(state2, "this$0");

                state2.navigator.showSuccess();
                return;
            }
        }
    }
}
