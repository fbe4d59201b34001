/*
 * Refreshes a ban info activity after a dialog closes, if the user's status now allows it. Kind 0
 * recreates the activity when the user is premium. Kind 1 recreates it when the user is
 * subscribed. Any other kind keeps the activity instance and reloads only its view model when the
 * user is premium.
 */
package app.bans;

import android.content.DialogInterface;

import com.fendelio.eltelio.bans.BanInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BanInfoDismissListener implements DialogInterface.OnDismissListener {

	public final BanInfoActivity activity;
	public final int kind;

	public BanInfoDismissListener(BanInfoActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		BanInfoActivity it;
		int i;
		switch (kind) {
			case 0:
				it = activity;
				i = BanInfoActivity.defaultFlags;
				Intrinsics.checkNotNullParameter(it, "this$0");
				if (it.getPremiumManager().isPremium()) {
					it.recreate();
				}
				return;
			case 1:
				it = activity;
				i = BanInfoActivity.defaultFlags;
				Intrinsics.checkNotNullParameter(it, "this$0");
				if (it.getPremiumManager().isSubscribed()) {
					it.recreate();
				}
				return;
			default:
				it = activity;
				i = BanInfoActivity.defaultFlags;
				Intrinsics.checkNotNullParameter(it, "this$0");
				if (it.getPremiumManager().isPremium()) {
					it.getViewModel().reload();
				}
				return;
		}
	}
}
