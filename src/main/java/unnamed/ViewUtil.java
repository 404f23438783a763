/*
 * Mixed static helpers. One group turns view visibility into small state codes and applies a
 * requested state to a view, gated on FragmentManager's verbose logging check. Another forms
 * hash-style integer combinations, rectangle centre offsets and strings. The rest wrap Bouncy
 * Castle calls: registering algorithm names on a ConfigurableProvider, seeding a SHAKE digest,
 * storing XMSS^MT parameters and reading private key octets.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;

public abstract class ViewUtil {
    public static final void applyVisibility(View target, int desired) {
        // Format.ordinalOf decides the branch: 0 detaches the view from its parent, 1 makes it
        // VISIBLE, 2 GONE, 3 INVISIBLE, and anything else leaves it unchanged.
        switch (Format.ordinalOf(desired)) {
            case 0:
                ViewGroup parent = (ViewGroup) target.getParent();
                // A view with no parent is left alone.
                if (parent != null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        target.toString();
                        parent.toString();
                    }
                    parent.removeView(target);
                    return;
                }
                return;
            case 1:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(target);
                }
                target.setVisibility(0);
                return;
            case 2:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(target);
                }
                target.setVisibility(8);
                return;
            case 3:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(target);
                }
                target.setVisibility(4);
                return;
            default:
                return;
        }
    }

    public static int mapVisibility(int visibility) {
        int result;
        // Maps VISIBLE (0) to 2, GONE (8) to 3 and INVISIBLE (4) to 4; any other value goes to
        // Diagnostics.fail and then yields 0 if that returns.
        if (visibility == 0) {
            result = 2;
        } else if (visibility == 4) {
            result = 4;
        } else if (visibility != 8) {
            Diagnostics.fail(ViewUtil.concatWithInt(visibility, "Unknown visibility "));
            result = 0;
        } else {
            result = 3;
        }
        return result;
    }

    public static int getVisibilityState(View view) {
        float alpha = view.getAlpha();
        int visibility = view.getVisibility();
        // A fully transparent but VISIBLE view returns 4, the same code as INVISIBLE; alpha 0.5
        // with VISIBLE returns 2.
        if (alpha == 0.0f && visibility == 0) {
            visibility = 4;
        } else {
            visibility = ViewUtil.mapVisibility(visibility);
        }
        return visibility;
    }

    /**
     * Integer.hashCode(m) is m, so this is (m + totalInRectf) * n, with int overflow wrapping
     * silently.
     */
    public static int combineHashInt(int m, int totalInRectf, int n) {
        return (Integer.hashCode(m) + totalInRectf) * n;
    }

    /**
     * Example: m 1, totalInRectf 31, totalInNodeInfoCompat 5, n 31 gives (31 + 5) * 31 = 1116.
     */
    public static int combineHash4(int m, int totalInRectf, int totalInNodeInfoCompat, int n) {
        return (m * totalInRectf + totalInNodeInfoCompat) * n;
    }

    public static int combineHash5(int m, int totalInRectf, int totalInNodeInfoCompat, int totalInIntent, int n) {
        // Unlike combineHash4, the third step multiplies and n is added last: m 2, 31, 5, 31, n 7
        // gives (62 + 5) * 31 + 7 = 2084.
        return (m * totalInRectf + totalInNodeInfoCompat) * totalInIntent + n;
    }

    public static int combineHashLong(int m, int totalInRectf, long n) {
        // Long.hashCode folds the high and low 32 bits with XOR before m is added.
        return (Long.hashCode(n) + m) * totalInRectf;
    }

    public static int rectCenterYOffset(int i, int n, Rect rect) {
        // Example: a Rect from top 0 to bottom 10 has centerY 5, so i 3 and n 1 give 7.
        return rect.centerY() + i - n;
    }

    public static int combineHashString(int m, int totalInRectf, String s) {
        return (s.hashCode() + m) * totalInRectf;
    }

    public static String concatWithInt(int i, String prefix) {
        // The int follows the prefix even though it comes first in the argument list.
        return prefix + i;
    }

    public static String appendExceptionMessage(IllegalArgumentException e, StringBuilder sb) {
        // Mutates the caller's builder; a null message appends the text null.
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String concatWithClass(String a, Class<?> clazz, String b) {
        // Class.toString puts a class or interface prefix before the name.
        return a + clazz + b;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        StringBuilder stringBuilder2 = new StringBuilder(a);
        stringBuilder2.append(b);
        stringBuilder2.append(c);
        stringBuilder2.append(d);
        stringBuilder2.append(e);
        return stringBuilder2.toString();
    }

    public static String addAlgorithmAndConcat(String namekey, String value, 
                                               ConfigurableProvider configurableProvider, 
                                               String prefix, String suffix) {
        // Registration happens before the concatenation and does not affect the returned string.
        configurableProvider.addAlgorithm(namekey, value);
        return prefix + suffix;
    }

    public static String appendSequenceSize(ASN1Sequence collection, StringBuilder stringBuilder) {
        stringBuilder.append(collection.size());
        return stringBuilder.toString();
    }

    public static String appendTagNumber(ASN1TaggedObject collection, StringBuilder stringBuilder) {
        stringBuilder.append(collection.getTagNo());
        return stringBuilder.toString();
    }

    public static StringBuilder appendIntAndStrings(int i, String a, String b) {
        StringBuilder stringBuilder = new StringBuilder(a);
        stringBuilder.append(i);
        stringBuilder.append(b);
        return stringBuilder;
    }

    public static StringBuilder newBuilderWith(String a, String b) {
        StringBuilder builder2 = new StringBuilder();
        builder2.append(a);
        builder2.append(b);
        return builder2;
    }

    public static StringBuilder addAlgorithmFromBuilder(String a, String value, String b, 
                                                         StringBuilder stringBuilder2, 
                                                         ConfigurableProvider configurableProvider) {
        // The caller's builder is extended with a before its contents become the registered value;
        // the returned builder is new and holds only b.
        stringBuilder2.append(a);
        configurableProvider.addAlgorithm(value, stringBuilder2.toString());
        StringBuilder result = new StringBuilder();
        result.append(b);
        return result;
    }

    public static StringBuilder addAlgorithmConcat(String a, String b, 
                                                     ConfigurableProvider configurableProvider, 
                                                     String value, String c) {
        // The parameter named value is the key, and a + b is the registered entry; the returned
        // builder starts with c.
        configurableProvider.addAlgorithm(value, a + b);
        return new StringBuilder(c);
    }

    public static StringBuilder addTwoAlgorithms(ConfigurableProvider configurableProvider, 
                                                  String key1, String value1, String key2, String value2) {
        // Adds the two entries in argument order and returns a fresh empty builder.
        configurableProvider.addAlgorithm(key1, value1);
        configurableProvider.addAlgorithm(key2, value2);
        return new StringBuilder();
    }

    public static SHAKEDigest shakeDigest(int size, byte[] digest, int offset, int totalSize) {
        // The digest is returned after absorbing totalSize bytes from offset but unfinished, so
        // the caller can still add input or take output.
        SHAKEDigest digest2 = new SHAKEDigest(size);
        digest2.update(digest, offset, totalSize);
        return digest2;
    }

    public static void putXmssParameters(int treeSize, int treeLevel, ASN1ObjectIdentifier hashtable, 
                                          HashMap hashMap, Integer key) {
        // A put replaces any parameters already stored under the same key.
        hashMap.put(key, new XMSSMTParameters(treeSize, treeLevel, hashtable));
    }

    public static void appendAndAddAlgorithm(StringBuilder stringBuilder, String nameToAppend, 
                                               ConfigurableProvider hashtable, String nameToAdd) {
        stringBuilder.append(nameToAppend);
        // The registered value is the whole builder after the append, not just nameToAppend.
        hashtable.addAlgorithm(nameToAdd, stringBuilder.toString());
    }

    public static byte[] extractPrivateKeyOctets(PrivateKeyInfo builder) throws IOException {
        // The parsed private key must be an ASN.1 octet string, whose raw bytes are returned;
        // parse errors surface as IOException.
        return ASN1OctetString.getInstance(builder.parsePrivateKey()).getOctets();
    }

    public static int rectCenterXOffset(int i, int n, Rect rect) {
        // Horizontal counterpart of rectCenterYOffset: centerX + i - n.
        return rect.centerX() + i - n;
    }
}
