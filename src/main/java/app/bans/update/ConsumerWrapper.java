package app.bans.update;

import kotlin.jvm.internal.Intrinsics;
import functions.DescriptorPredicate;
import reactive.Consumer;

/**
 * Both kind branches do the same thing: forward the item to callback. Any kind other than 0 takes
 * the default branch.
 */
public final class ConsumerWrapper implements Consumer {
	public final int kind;
	public final DescriptorPredicate callback;

	public ConsumerWrapper(DescriptorPredicate callback, int kind) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final void accept(Object obj) {
		switch (kind) {
			case 0:
				DescriptorPredicate callback = this.callback;
				Intrinsics.checkNotNullParameter(callback, "$tmp0");
				callback.invoke(obj);
				return;
			default:
				DescriptorPredicate callback2 = this.callback;
				Intrinsics.checkNotNullParameter(callback2, "$tmp0");
				callback2.invoke(obj);
				return;
		}
	}
}
