/*
 * Reacts to a dialog closing on behalf of a bans fragment and one ban, and uses kind to choose
 * what follows. Kind 0 opens the ban's info screen. Any other kind opens a time-range picker
 * seeded with the ban's country code and day. Both paths act only when the premium manager reports
 * premium at the moment of dismissal; otherwise the dismissal does nothing.
 */
package app.bans;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.fendelio.eltelio.bans.BansFragment;
import com.fendelio.s.eltelio.bans.model.Ban;
import ui.timerange.TimeRangeDatePickerArgs;
import ui.timerange.TimeRangePickerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BanDetailDismissListener implements DialogInterface.OnDismissListener {

	public final BansFragment fragment;
	public final Ban ban;
	/**
	 * Selects the branch in onDismiss: 0 opens ban info, and every other value opens the
	 * time-range picker.
	 */
	public final int kind;

	public BanDetailDismissListener(BansFragment bf, Ban b, int k) {
		this.kind = k;
		this.fragment = bf;
		this.ban = b;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		BansFragment bf;

		switch (kind) {
			case 0:
				bf = this.fragment;
				Ban b = ban;
				Intrinsics.checkNotNullParameter(bf, "this$0");
				Intrinsics.checkNotNullParameter(b, "$ban");
				if (bf.getPremiumManager().isPremium()) {
					bf.openBanInfoActivity(b);
				}
				return;
			default:
				bf = this.fragment;
				Ban b1 = ban;
				Intrinsics.checkNotNullParameter(bf, "this$0");
				Intrinsics.checkNotNullParameter(b1, "$ban");
				if (bf.getPremiumManager().isPremium()) {
					TimeRangeDatePickerArgs tr = new TimeRangeDatePickerArgs(b1.getCountry().getCode(), b1.getDay());
					TimeRangePickerFragment trp = new TimeRangePickerFragment();
					Bundle bundle = new Bundle();
					bundle.putParcelable("FILTER_DATA", tr);
					trp.setArguments(bundle);
					FragmentManager manager = bf.getChildFragmentManager();
					Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
					// Kind 2 lands in the default branch of BansFragmentDismissListener, so the
					// bans adapter is refreshed once the picker itself closes.
					trp.showWithDismissListener(manager, new BansFragmentDismissListener(bf, 2));
				}
				return;
		}
	}
}
