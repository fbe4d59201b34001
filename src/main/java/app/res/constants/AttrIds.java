/*
 * Holds fixed integer identifiers, one per named attribute, read by field name.
 */
package app.res.constants;

public final class AttrIds {
	public static final int drawerLayoutStyle;
	public static final int elevation = 2130969025;
	public static final int alpha = 2130968627;
	public static final int font = 2130969127;
	public static final int fontStyle = 2130969136;
	public static final int fontVariationSettings = 2130969137;
	public static final int fontWeight = 2130969138;
	public static final int ttcIndex = 2130969891;
	public static final int fontProviderAuthority = 2130969129;
	public static final int fontProviderCerts = 2130969130;
	public static final int fontProviderFetchStrategy = 2130969131;
	public static final int fontProviderFetchTimeout = 2130969132;
	public static final int fontProviderPackage = 2130969133;
	public static final int fontProviderQuery = 2130969134;

	static {
		drawerLayoutStyle = 2130969015;
	}
}
