/*
 * Builds a ColorStateList from an XML selector resource. createFromXml moves the parser to the
 * root tag and hands over to createFromXmlInner. That method walks the item tags directly under
 * the selector, reads each item's color, alpha and lStar through a TypedArray, and turns the
 * item's other attributes into a state spec. Color and spec go into two parallel growing arrays,
 * which are trimmed into the result at the end. A color that points to a non-color resource is
 * inflated recursively through createFromXml, and an lStar between 0 and 100 rebuilds the color at
 * that tone with a search over chroma and tone in HCT space.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.fennerex.offline.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Inflates ColorStateLists from XML resources, including alpha and lStar modifiers on the items.
 */
public abstract class ColorStateListInflater {

    /**
     * Holds one TypedValue per thread, created lazily and reused for every resolved color
     * reference; a nested inflation reuses the same instance, but the outer call reads value.type
     * before recursing and does not read it afterwards.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal<>();


    /**
     * Moves the parser to the first start tag and inflates a ColorStateList from it; throws an
     * XmlPullParserException if no start tag is found.
     */
    public static ColorStateList createFromXml(Resources r, XmlResourceParser parser, final Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // The attribute view follows the parser's current tag, so the inner method can read each
        // item's attributes as the parser advances.
        final AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Stops at the first START_TAG or at END_DOCUMENT, skipping any text or comments before
        // the root element.
        while ((type=parser.next()) != XmlResourceParser.START_TAG && type != XmlResourceParser.END_DOCUMENT) {
            // Seek parser to start tag.
        }

        // Reached only when the document ends with no start tag at all, for example an empty
        // resource.
        if (type != XmlResourceParser.START_TAG)
            throw new XmlPullParserException("No start tag found");

        return createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * Inflates the ColorStateList from a '<selector>' root tag and its '<item>' children.
     */
    public static ColorStateList createFromXmlInner(Resources r, XmlPullParser parser,
                                                     AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {

        // The parser must be on the root tag here, which createFromXml guarantees.
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(
                    parser.getPositionDescription() + ": invalid color state list tag " + name);
        }

        // Items must sit exactly one level below the selector: with the selector at depth 1, items
        // are at depth 2, and deeper tags are skipped.
        final int innerDepth = parser.getDepth() + 1;

        // Both arrays start at 20 slots and only grow, and slot typecounter - 1 of each always
        // belongs to the same item.
        int[][] stateSpecArray = new int[20][];

        int[] colorArray = new int[20];
        int typecounter = 0;

        while (true) {
            int type = parser.next();

            // The selector's own END_TAG reports the selector's depth, which is one less than
            // innerDepth, so the loop ends exactly there.
            if (type == XmlPullParser.END_DOCUMENT ||
                    (parser.getDepth() < innerDepth && type == XmlPullParser.END_TAG)) {
                break;
            }
            /* Only <item> tags directly inside the selector define entries */
            if (type != XmlPullParser.START_TAG || parser.getDepth() > innerDepth ||
                    !parser.getName().equals("item")) {
                continue;
            }

            TypedArray a;
            if (theme == null) {
                // Without a theme, attributes that refer to theme values are not resolved; index 0
                // is read as the color, 1 and 3 as alpha factors, and 2 and 4 as lStar.
                a = r.obtainAttributes(attrs, AttrIds.attrsFirst);
            }
            else {
                a = theme.obtainStyledAttributes(attrs, AttrIds.attrsFirst, 0, 0);
            }

            // A value of -1 means the color attribute is a literal, not a resource reference.
            final int baseColorResId = a.getResourceId(0, -1);
            int baseColor;

            /*
             * A referenced resource that is not a plain color value is inflated as a nested ColorStateList and its
             * default color is used. Magenta is the fallback color.
             */
            if (baseColorResId != -1) {
                ThreadLocal cache = typedValueCache;
                TypedValue value = (TypedValue) cache.get();
                if (value == null) {
                    value = new TypedValue();
                    cache.set(value);
                }

                // With resolveRefs set to true, chains of references are followed to the final
                // value; types 28 to 31 are TypedValue.TYPE_FIRST_COLOR_INT through
                // TYPE_LAST_COLOR_INT, which are plain color ints.
                r.getValue(baseColorResId, (TypedValue) value, true);
                if (value.type >= 28 && value.type <= 31) {
                    baseColor = a.getColor(0, -65281);
                } else {
                    try {
                        XmlResourceParser nestedParser = r.getXml(baseColorResId);
                        try {
                            // Only the nested list's default color is used, and the nested parser
                            // is closed even if inflation throws.
                            baseColor = createFromXml(r, nestedParser, theme).getDefaultColor();
                        } finally {
                            nestedParser.close();
                        }

                    } catch (Exception e) {
                        // Any failure opening or inflating the referenced resource, for example
                        // one that is not XML, falls back to reading the attribute as a color.
                        baseColor = a.getColor(0, -65281);
                    }
                }
            }

            else {
                baseColor = a.getColor(0, -65281);
            }

            // A factor of 1.0 leaves alpha unchanged, and index 1 wins over index 3 when both are
            // set.
            float alphaPercent = 1.0f;
            if (a.hasValue(1)) {
                alphaPercent = a.getFloat(1, alphaPercent);
            }

            else if (a.hasValue(3)) {
                alphaPercent = a.getFloat(3, alphaPercent);
            }

            float lStar;

            // On Android 12 (S) and later, index 2 is checked first and index 4 is the fallback;
            // earlier versions read only index 4. The default of -1 marks the absence of an lStar,
            // because valid values lie between 0 and 100.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                lStar = a.hasValue(2) ? a.getFloat(2, -1.0f) : a.getFloat(4, -1.0f);
            }
            else {
                lStar = a.getFloat(4, -1.0f);
            }

            // Recycling must come after the last read, because the TypedArray cannot be used after
            // it.
            a.recycle();

            /*
             * Collect the state attributes of the item: a true state is stored as its attribute id, a false state as
             * the negated id.
             */
            int tempSize =  attrs.getAttributeCount();
            // Sized for all attributes; the color, alpha and lStar attributes are skipped, so j
            // can end up below tempSize.
            int[] statevec = new int[tempSize];
            int j = 0;

            for (int tempSlot = 0; tempSlot < tempSize; ++tempSlot) {

                int attributeID = attrs.getAttributeNameResource(tempSlot);

                /* Color, alpha and lStar attributes are values of the entry, not states */
                if (attributeID != android.R.attr.color && attributeID != android.R.attr.alpha
                        && attributeID != R.attr.alpha && attributeID != R.attr.lStar) {

                    // For example, state_pressed="false" stores the negated id. An item with no
                    // state attributes gets an empty spec, which ColorStateList matches against
                    // every state.
                    statevec[j++] =
                            attrs.getAttributeBooleanValue(tempSlot, false) ? attributeID : -attributeID;
                }
            }

            /* Trim to correct size since they were computed without knowing the true length */
            statevec = StateSet.trimStateSet(statevec, j);

            // An lStar outside 0..100, including the -1 default, leaves the color's tone as it is.
            final boolean boolValuedLstar = lStar >= 0.0f && lStar <= 100.0f;
            // The alpha is computed from the color before any lStar rewrite and then put onto the
            // result. For example, alpha 255 with a factor of 0.5 gives (int)(127.5 + 0.5) = 128.
            // With only lStar set, the factor is 1.0, so the original alpha is kept.
            if (alphaPercent != 1.0f || boolValuedLstar) {

                /* Multiply the argb alpha value by the percent, rounded */
                int hackAlpha = (int) ((float) Color.alpha(baseColor) * alphaPercent + 0.5f);

                /* Clamp the value to the full alpha range */
                hackAlpha = CompatUtils.clampValue(hackAlpha, 0, 255);

                lstar:
                if (boolValuedLstar) {
                    HctColor baseColorHct = HctColor.fromArgb(baseColor);
                    float currentHue = baseColorHct.hue;
                    float currentChroma = baseColorHct.chroma;
                    ViewingConditions vc = ViewingConditions.DEFAULT;
                    // Colors with chroma below 1, and tones that round to 0 or 100, skip the
                    // search and use argbFromLstar directly.
                    if (!(currentChroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                        float hue;
                        // Clamps the hue to the range 0..360.
                        if (currentHue < 0.0F) {
                            hue = 0.0F;
                        } else {
                            hue = Math.min(360.0F, currentHue);
                        }
                        float lowerChroma = 0.0F;
                        float planChroma = currentChroma;
                        boolean isFirstIteration = true;
                        // The outer loop bisects chroma between lowerChroma (known to work) and
                        // currentChroma (the upper bound) until they are less than 0.4 apart. Its
                        // first pass tries the full original chroma and, on a match, leaves the
                        // lstar block at once through the labeled break.
                        HctColor bestCandidate = null;

                        /* Search the highest chroma at which a color with the requested tone exists */
                        while (Math.abs(lowerChroma - currentChroma) >= 0.4F) {
                            float lowestDiff = 1000.0F;
                            float upperTone = 100.0F;
                            float lowerTone = 0.0F;
                            float lowestDistance = 1000.0F;
                            HctColor toneCandidate = null;

                            /* Binary search on the tone at the planned chroma */
                            while (Math.abs(lowerTone - upperTone) > 0.01F) {
                                // The tone bisection runs over 0..100 until the interval is at
                                // most 0.01, which takes 14 halvings (100 / 2^14 ≈ 0.006).
                                float midTone = (upperTone - lowerTone) / 2.0F + lowerTone;
                                int argb = HctColor.create(midTone, planChroma, hue).toArgb(ViewingConditions.DEFAULT);
                                float red = AppUtils.linearized(Color.red(argb));
                                float green = AppUtils.linearized(Color.green(argb));
                                float blue = AppUtils.linearized(Color.blue(argb));
                                float[] luminanceRow = AppUtils.SRGB_TO_XYZ[1];
                                // Y is the relative luminance, taken from the linearized channels
                                // with the second row of SRGB_TO_XYZ and then divided by 100.
                                float y = (blue * luminanceRow[2] + (green * luminanceRow[1] + red * luminanceRow[0])) / 100.0F;
                                float realizedTone;
                                // Computes CIE L* from Y: below the threshold it uses the linear
                                // factor, otherwise 116·cbrt(Y) − 16. For example, Y = 0.18 gives
                                // 116 × 0.5646 − 16 ≈ 49.5.
                                if (y <= 0.008856452F) {
                                    realizedTone = y * 903.2963F;
                                } else {
                                    realizedTone = (float) Math.cbrt(y) * 116.0F - 16.0F;
                                }
                                float toneDiff = Math.abs(lStar - realizedTone);
                                // Candidates within 0.2 of the requested tone are checked for hue
                                // drift. The found color is rebuilt at the target hue with the
                                // same tone and chroma, and the distance between the two is
                                // measured on the three axes.
                                if (toneDiff < 0.2F) {
                                    HctColor found = HctColor.fromArgb(argb);
                                    HctColor reference = HctColor.create(found.tone, found.chroma, hue);
                                    float deltaA = found.axisA - reference.axisA;
                                    float deltaB = found.axisB - reference.axisB;
                                    float deltaC = found.axisC - reference.axisC;
                                    // The distance is the Euclidean distance on the axes, raised
                                    // to the power 0.63 and multiplied by 1.41; only candidates at
                                    // 1.0 or below are kept.
                                    float distance = (float) (Math.pow(Math.sqrt(deltaC * deltaC + (deltaB * deltaB + deltaA * deltaA)),
                                            0.63) * 1.41);
                                    // Each acceptable candidate replaces the earlier one, so the
                                    // last one accepted in the search is the one used.
                                    if (distance <= 1.0F) {
                                        lowestDistance = distance;
                                        lowestDiff = toneDiff;
                                        toneCandidate = found;
                                    }
                                }
                                // The tone search ends early only when both the tone difference
                                // and the distance are exactly zero.
                                if (lowestDiff == 0.0F && lowestDistance == 0.0F) {
                                    break;
                                }
                                // Moving the lower bound up when the realized tone is too dark
                                // assumes the realized tone rises with midTone.
                                if (realizedTone < lStar) {
                                    lowerTone = midTone;
                                } else {
                                    upperTone = midTone;
                                }
                            }

                            if (isFirstIteration) {
                                if (toneCandidate != null) {
                                    baseColor = toneCandidate.toArgb(vc);
                                    break lstar;
                                }
                                // After a failed first pass, the next chroma tried is the midpoint
                                // between lowerChroma (0) and the full chroma.
                                planChroma = (currentChroma - lowerChroma) / 2.0F + lowerChroma;
                                isFirstIteration = false;
                            } else {
                                // Without a match, the upper bound drops to the planned chroma;
                                // with a match, the match is recorded and the lower bound rises.
                                // For example, with chroma 40: 40 fails, so 20 is tried; 20
                                // matches, so 30 is tried; 30 fails, so 25 is tried; and so on
                                // until the bounds are under 0.4 apart.
                                if (toneCandidate == null) {
                                    currentChroma = planChroma;
                                } else {
                                    bestCandidate = toneCandidate;
                                    lowerChroma = planChroma;
                                }
                                planChroma = (currentChroma - lowerChroma) / 2.0F + lowerChroma;
                            }
                        }

                        // If no chroma level produced a match, the color comes from argbFromLstar
                        // alone.
                        if (bestCandidate == null) {
                            baseColor = AppUtils.argbFromLstar(lStar);
                        } else {
                            baseColor = bestCandidate.toArgb(vc);
                        }
                    } else {
                        baseColor = AppUtils.argbFromLstar(lStar);
                    }
                }

                /* Keep R.G.B and replace the alpha byte */
                baseColor = (0xFFFFFF & baseColor) | (hackAlpha << 24);
            }

            /* Add input to color and state set lists */
            ++typecounter;
            int[] colorArray1;

            int newSize = colorArray.length;

            if (typecounter > newSize) {
                // Both arrays grow by the same rule. The 21st item finds 20 slots, and since 20 >
                // 4 the new size is 40; the first 20 entries are copied over.
                newSize = typecounter - 1 <= 4 ? 8 : (typecounter - 1) * 2;
                colorArray1 = new int[newSize];
                System.arraycopy(colorArray, 0, colorArray1, 0, typecounter - 1);
                colorArray = colorArray1;
            }

            colorArray[typecounter - 1] = baseColor;

            if (typecounter > stateSpecArray.length) {
                // Array.newInstance with the component type int[] creates an int[][] of newSize,
                // which keeps both arrays the same length.
                Class componentType = stateSpecArray.getClass().getComponentType();
                newSize = typecounter - 1 <= 4 ? 8 : (typecounter - 1) * 2;
                int[][] newStateSpecArray = (int[][]) Array.newInstance(componentType, newSize);
                System.arraycopy(stateSpecArray, 0, newStateSpecArray, 0, typecounter - 1);
                stateSpecArray = newStateSpecArray;
            }

            stateSpecArray[typecounter - 1] = statevec;
        }

        // Exactly typecounter entries are copied, so a selector with no items gives a list with
        // empty arrays.
        int[] colors = new int[typecounter];
        int[][] stateSpecs = new int[typecounter][];
        System.arraycopy(colorArray, 0, colors, 0, typecounter);
        System.arraycopy(stateSpecArray, 0, stateSpecs, 0, typecounter);
        return new ColorStateList(stateSpecs, colors);
    }
}
