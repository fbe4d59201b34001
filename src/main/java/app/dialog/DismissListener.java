/*
 * Handles the dismissal of the platinum-required premium dialog in one of two ways chosen by mode.
 * Mode 0 closes the fragment's dialog once premium is active; any other mode forwards the
 * dismissal to the fragment's own listener, if one is set.
 */
package app.dialog;

import android.content.DialogInterface;

import app.premium.PremiumState;

import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final PremiumPlatinumRequiredDialogFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PremiumPlatinumRequiredDialogFragment fragment = this.fragment;
        PremiumState premiumState3 = null;
        DialogInterface.OnDismissListener dismissListener = null;
        switch (this.mode) {
        case 0:
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    premiumState3 = fragment.premiumManager;
                    // An unset premiumManager is reported as an uninitialized-property error; the
                    // throw after it is never reached because that call always throws.
                    if (premiumState3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("premiumManager");
                        throw null;
                    } else if (premiumState3.isPremium()) {
                        fragment.dismissDialog();
                    }
            break;
        default:
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    dismissListener = fragment.dismissListener;
                    // A missing listener is skipped, so the dismissal then has no further effect
                    // here.
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialogInterface);
                    }
            break;
        }
    }

    public DismissListener(PremiumPlatinumRequiredDialogFragment premiumPlatinumRequiredDialogFragment, int i) {
        this.mode = i;
        this.fragment = premiumPlatinumRequiredDialogFragment;
    }
}
