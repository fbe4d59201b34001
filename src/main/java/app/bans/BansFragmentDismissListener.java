/*
 * Refreshes a bans fragment's list when a dialog it opened closes. Kind 1 acts only for premium
 * users: it rebuilds the quick filter spinner and then tells the adapter that all data changed.
 * Kind 0 and every other value refresh the bans adapter without any premium check.
 * BanDetailDismissListener passes kind 2 for its time-range picker.
 */
package app.bans;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.fendelio.eltelio.bans.BansFragment;

import kotlin.jvm.internal.Intrinsics;
import app.bans.adapter.BansSectionAdapter;

public final class BansFragmentDismissListener implements DialogInterface.OnDismissListener {

	public final BansFragment fragment;
	public final int kind;

	public BansFragmentDismissListener(BansFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		BansFragment fragment;
		BansSectionAdapter adapter;
		switch (kind) {
			case 0:
				fragment = this.fragment;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// bansAdapter is late-initialised; reading it before the fragment sets it throws
				// UninitializedPropertyAccessException.
				adapter = fragment.bansAdapter;
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bansAdapter");
					throw null;
				}
				adapter.refresh();
				return;
			case 1:
				fragment = this.fragment;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				if (fragment.getPremiumManager().isPremium()) {
					fragment.prepareQuickFilterSpinner();
					// Held as a plain RecyclerView.Adapter because only notifyDataSetChanged is
					// called, which rebinds every visible row.
					RecyclerView.Adapter listAdapter = fragment.bansAdapter;
					if (listAdapter == null) {
						Intrinsics.throwUninitializedPropertyAccessException("bansAdapter");
						throw null;
					}
					listAdapter.notifyDataSetChanged();
				}
				return;
			default:
				fragment = this.fragment;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				adapter = fragment.bansAdapter;
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bansAdapter");
					throw null;
				}
				adapter.refresh();
				return;
		}
	}
}
