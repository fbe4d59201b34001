/*
 * RxJava consumer of Boolean events bound to a bans fragment, with kind picking the reaction.
 * Kinds 0 to 2 ignore the value and refresh the bans adapter. Kind 3 loads full-screen ads and
 * redisplays the view model's current bans when the value is true and no interstitial is held yet.
 * Any other kind clears the eco-city filters when the value is false.
 */
package app.bans;

import com.fendelio.eltelio.bans.BansFragment;
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel;
import app.bans.adapter.BansSectionAdapter;
import storage.FiltersStorage;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BansFragmentAcceptListener implements Consumer {

	public final BansFragment fragment;
	public final int kind;

	public BansFragmentAcceptListener(BansFragment bf, int k) {
		kind = k;
		fragment = bf;
	}

	@Override
	public final void accept(Object it) {
		BansFragment bf;
		Boolean b;
		BansSectionAdapter adapter;
		switch (kind) {
			case 0:
				bf = fragment;
				b = (Boolean)it;
				Intrinsics.checkNotNullParameter(bf, "this$0");
				adapter = bf.bansAdapter;
				// bansAdapter is assigned late, so reading it before the fragment sets it throws
				// UninitializedPropertyAccessException instead of failing later with a
				// NullPointerException.
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bansAdapter");
					throw null;
				}
				adapter.refresh();
				return;
			case 1:
				bf = fragment;
				b = (Boolean) it;
				Intrinsics.checkNotNullParameter(bf, "this$0");
				adapter = bf.bansAdapter;
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bansAdapter");
					throw null;
				}
				adapter.refresh();
				return;
			case 2:
				bf = fragment;
				b = (Boolean)it;
				Intrinsics.checkNotNullParameter(bf, "this$0");
				adapter = bf.bansAdapter;
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bansAdapter");
					throw null;
				}
				adapter.refresh();
				return;
			case 3:
				bf = fragment;
				b = (Boolean)it;
				Intrinsics.checkNotNullParameter(bf, "this$0");
				// A null event throws here, before the unboxing in the next condition.
				Intrinsics.checkNotNull(b);
				// The interstitial null check means ads load only while none is held, so repeated
				// true events do not stack loads.
				if (b && bf.getInterstitialAd() == null) {
					bf.loadFullScreenAds();
					BansViewModel v = bf.getBansViewModel();
					v.view.showBans(v.currentBans);
				}
				return;
			default:
				bf = fragment;
				b = (Boolean)it;
				Intrinsics.checkNotNullParameter(bf, "this$0");
				// A null event fails on unboxing here with a NullPointerException.
				if (!b) {
					FiltersStorage fs = bf.getFiltersStorage();
					boolean v;
					// The reset triggers when either eco key is stored; an engine_filter key on
					// its own does not trigger it.
					if (fs.preferences.contains("euro_emission_class_filter") || fs.preferences.contains("enabled_eco_city_filter")) v = true;
					else v = false;

					if (v) {
						// apply writes to disk asynchronously, but SharedPreferences updates its
						// in-memory copy at once, so the getFilter call below already sees the
						// three keys removed.
						bf.getFiltersStorage().preferences.edit().remove("enabled_eco_city_filter")
							.remove("euro_emission_class_filter").remove("engine_filter").apply();
						BansViewModel v1 = bf.getBansViewModel();
						v1.setFilter(bf.getFiltersStorage().getFilter());
					}
				}
				return;
		}
	}
}
