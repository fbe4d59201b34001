/*
 * Holds fixed integer copies of attribute resource ids for code that does not reference the
 * generated R class. Each value is valid only while the built resource table assigns the same id
 * to that attribute. Adding or removing attributes can shift the ids, so these constants must be
 * updated together with the resources.
 */
package app.res.ids;

/**
 * Resource ids of {@code R.attr}.
 */
@SuppressWarnings("unused")
public final class AttrIds {

    /**
     * The entries are independent constants; nothing here checks that a value matches its name.
     */
    public static final int alpha = 0x7f040033;
    public static final int coordinatorLayoutStyle = 0x7f04016b;
    public static final int font = 0x7f040227;
    public static final int fontProviderAuthority = 0x7f040229;
    public static final int fontProviderCerts = 0x7f04022a;
    public static final int fontProviderFetchStrategy = 0x7f04022b;
    public static final int fontProviderFetchTimeout = 0x7f04022c;
    public static final int fontProviderPackage = 0x7f04022d;
    public static final int fontProviderQuery = 0x7f04022e;
    public static final int fontStyle = 0x7f040230;
    public static final int fontVariationSettings = 0x7f040231;
    public static final int fontWeight = 0x7f040232;
    public static final int keylines = 0x7f040296;
    public static final int layout_anchor = 0x7f0402bb;
    public static final int layout_anchorGravity = 0x7f0402bc;
    public static final int layout_behavior = 0x7f0402bd;
    public static final int layout_dodgeInsetEdges = 0x7f0402ee;
    public static final int layout_insetEdge = 0x7f0402f8;
    public static final int layout_keyline = 0x7f0402f9;
    public static final int statusBarBackground = 0x7f04045c;
    public static final int ttcIndex = 0x7f040523;
}
