/*
 * When a promotion dialog is dismissed, recreates MainActivity if the premium manager reports that
 * the tier the promotion was for is now held.
 */
package ui.listener;

import android.content.DialogInterface;

import com.fendelio.s.eltelio.main.MainActivity;
import com.fendelio.s.eltelio.promo.premium.model.PremiumType;
import com.fendelio.s.eltelio.promo.premium.model.Promotion;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final Promotion promotion;

    public PromotionDismissListener(Promotion promotion, MainActivity mainActivity) {
        this.activity = mainActivity;
        this.promotion = promotion;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        Promotion promotion = this.promotion;
        Intrinsics.checkNotNullParameter(promotion, "$promotion");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Only GOLD, PLUS and PREMIUM promotions are checked, so any other type such as
        // PLATINUM_BENEFITS never leads to recreate; a GOLD promotion with hasGold() false also
        // leaves the activity as it is.
        if ((promotion.getPremiumType() == PremiumType.GOLD && mainActivity.getPremiumManager().hasGold()) || ((promotion.getPremiumType() == PremiumType.PLUS && mainActivity.getPremiumManager().hasPlus()) || (promotion.getPremiumType() == PremiumType.PREMIUM && mainActivity.getPremiumManager().hasPremium()))) {
            mainActivity.recreate();
        }
    }
}
