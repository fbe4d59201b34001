package app.bans;

import f9.ObjectFactory;

/**
 * Every get() builds a new factory; only the provider itself is shared.
 */
public final class BanViewModelProvider implements ObjectFactory {
	
	/**
	 * INSTANCE is created on first access to this holder.
	 */
	public static final class InstanceHolder {
	
		public static final BanViewModelProvider INSTANCE = new BanViewModelProvider();
	}

	@Override
	public Object get() {
		return new BanViewModelFactory();
	}
}
