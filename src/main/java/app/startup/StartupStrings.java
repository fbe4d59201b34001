/*
 * Holds the string resource id whose text AppInitializer matches against metadata values.
 */
package app.startup;

public final class StartupStrings {
	public static final int androidx_startup;

	static {
		androidx_startup = 2131886125;
	}
}
