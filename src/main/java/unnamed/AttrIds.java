/*
 * Holds five constant int arrays, each mixing raw integer values with entries from the app's
 * R.attr class, for other code to read by position.
 */
package unnamed;

import com.fennerex.offline.R;

public abstract class AttrIds {
    /**
     * Its first value is repeated as the first value of attrsFifth.
     */
    public static final int[] attrsFirst = {16843173, 16843551, 16844359, R.attr.alpha, R.attr.lStar};
    public static final int[] attrsSecond = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
    public static final int[] attrsThird = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    /**
     * The only array made purely of literal integers, with no R.attr entries.
     */
    public static final int[] attrsFourth = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsFifth = {16843173, 16844052};
}
