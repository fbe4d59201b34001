/*
 * Dagger factory that builds a new BanViewModelFactory on each get call, while InstanceHolder
 * keeps one shared provider.
 */
package app.bans;

import dagger.internal.Factory;

public final class BanViewModelProvider implements Factory {
	
	public static final class InstanceHolder {
	
		public static final BanViewModelProvider INSTANCE = new BanViewModelProvider();
	}

	@Override
	public Object get() {
		return new BanViewModelFactory();
	}
}
