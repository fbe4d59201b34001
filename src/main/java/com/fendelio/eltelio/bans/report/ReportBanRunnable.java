/*
 * Runs one of two completion steps on a BanReportState, chosen by kind: kind 0 clears the state's
 * progress flag, and any other kind tells the state's navigator to show success. Both branches
 * first check that the owner is non-null.
 */
package com.fendelio.eltelio.bans.report;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ReportBanRunnable implements Action {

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

                Intrinsics.checkNotNullParameter(state, "this$0");

                // Writes false through the delegated property at index 3 of bindingProperties and
                // passes the state as the receiver.
                state.progress.setValue(state, BanReportState.bindingProperties[3], Boolean.FALSE);
                return;
            }
            default: {
                BanReportState state2 = owner;

                Intrinsics.checkNotNullParameter(state2, "this$0");

                state2.navigator.showSuccess();
                return;
            }
        }
    }
}
