/*
 * Opens the eco-city ban screen for the first ban of the city and eco lists joined, when a dialog
 * closes and the user is subscribed. Kind decides how owner is cast. Kind 0 expects a BansFragment
 * and launches through IxsaLixActivity.start. Any other kind expects a RouteDetailsActivity and
 * starts the screen for a result with request code 5429. An owner of the wrong type throws
 * ClassCastException.
 */
package app.bans;

import android.content.DialogInterface;
import android.content.Intent;

import com.fendelio.eltelio.bans.BansFragment;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.eco.IxsaLixActivity;
import com.fendelio.s.eltelio.roads.details.RouteDetailsActivity;
import app.ixsalix.IxsaLixActivityData;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IxsaLixDismissListener implements DialogInterface.OnDismissListener {

	/**
	 * Typed as Object because, depending on kind, it holds either a BansFragment or a
	 * RouteDetailsActivity.
	 */
	public final Object owner;
	public final List city;
	public final List eco;
	public final int kind;

	public IxsaLixDismissListener(Object o, List c, List e, int k) {
		kind = k;
		owner = o;
		city = c;
		eco = e;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		switch (kind) {
			case 0:
				BansFragment bf = (BansFragment)owner;
				List c = city;
				List e = eco;
				Intrinsics.checkNotNullParameter(bf, "this$0");
				Intrinsics.checkNotNullParameter(c, "$city");
				Intrinsics.checkNotNullParameter(e, "$eco");
				if (bf.getPremiumManager().isSubscribed()) {
					// Requires a subscription; the ban is the first of both lists joined, which must be
					// non-null.
					IxsaLixActivity.start(bf, (Ban)CollectionsKt.first(CollectionsKt.plus(c, e)));
				}
				return;
			default:
				RouteDetailsActivity rda = (RouteDetailsActivity)owner;
				List c1 = city;
				List e1 = eco;
				Object i1 = RouteDetailsActivity.class;
				Intrinsics.checkNotNullParameter(rda, "this$0");
				Intrinsics.checkNotNullParameter(c1, "$city");
				Intrinsics.checkNotNullParameter(e1, "$eco");
				if (rda.getPremiumManager().isSubscribed()) {
					// plus places city bans before eco bans, so city [A] and eco [B, C] yield A;
					// if both lists are empty, first throws NoSuchElementException.
					Ban ban = (Ban)CollectionsKt.first(CollectionsKt.plus(c1, e1));
					Intrinsics.checkNotNullParameter(ban, "ban");
					Intent intent = new Intent(rda, IxsaLixActivity.class);
					intent.putExtra("ECO_CITY_BAN_DATA", new IxsaLixActivityData(ban));
					// The result comes back to this activity's onActivityResult with request code
					// 5429.
					rda.startActivityForResult(intent, 5429);
				}
				return;
		}
	}
}
