/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so accept hands each emitted item
 * to the callback.
 */
package app.bans.update;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ConsumerWrapper implements Consumer {
	public final int kind;
	public final Function1 callback;

	public ConsumerWrapper(Function1 callback, int kind) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final void accept(Object obj) {
		// Both branches act the same, so any kind value invokes the callback once with the item,
		// after rejecting a null callback.
		switch (kind) {
			case 0:
				Function1 callback = this.callback;
				Intrinsics.checkNotNullParameter(callback, "$tmp0");
				callback.invoke(obj);
				return;
			default:
				Function1 callback2 = this.callback;
				Intrinsics.checkNotNullParameter(callback2, "$tmp0");
				callback2.invoke(obj);
				return;
		}
	}
}
