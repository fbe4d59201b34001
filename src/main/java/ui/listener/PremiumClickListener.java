/*
 * Click handler that reports one premium tier to the supplied callback, the tier being fixed by
 * kind: 0 gives GOLD, 1 PLUS, 2 PLATINUM_BENEFITS and any other value PREMIUM.
 */
package ui.listener;

import android.view.View;

import com.fendelio.s.eltelio.main.BansNavigationView;
import com.fendelio.s.eltelio.promo.premium.model.PremiumType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 listener;

    public PremiumClickListener(Function1 premiumListener, int i) {
        this.kind = i;
        this.listener = premiumListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Function1 premiumListener = this.listener;
        // The clicked view is never consulted; a listener built with kind 2 passes
        // PLATINUM_BENEFITS on every click, and kind 7 falls through to the PREMIUM branch.
        switch (i) {
            case 0:
                int goldBinding = BansNavigationView.DEFAULT_FLAGS;
                // A null callback is only caught here, at click time, where checkNotNullParameter
                // throws, not when the listener is constructed.
                Intrinsics.checkNotNullParameter(premiumListener, "$premiumListener");
                premiumListener.invoke(PremiumType.GOLD);
                return;
            case 1:
                int plusBinding = BansNavigationView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(premiumListener, "$premiumListener");
                premiumListener.invoke(PremiumType.PLUS);
                return;
            case 2:
                int platinumBinding = BansNavigationView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(premiumListener, "$premiumListener");
                premiumListener.invoke(PremiumType.PLATINUM_BENEFITS);
                return;
            default:
                int premiumBinding = BansNavigationView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(premiumListener, "$premiumListener");
                premiumListener.invoke(PremiumType.PREMIUM);
                return;
        }
    }
}
