/*
 * Checks text against floating-point literal syntax before handing it to Double.parseDouble, so
 * most malformed input returns null without a thrown exception. isValidDouble moves a single index
 * through the string: trim, optional sign, a hex or decimal significand, an optional exponent,
 * then an optional one-letter suffix.
 */
package unnamed;

public abstract class NumberParser extends ParserBase {

    /**
     * Characters up to the space are trimmed at both ends. Examples: "  -1.5e3f " passes;
     * "0x1.8p3" passes; "0x10" fails for lacking a p exponent; "." fails.
     */
    public static final boolean isValidDouble(String value) {
        int len = value.length() - 1;
        int startPos = 0;
        while (startPos <= len && value.charAt(startPos) <= ' ') {
            startPos++;
        }
        if (startPos > len) {
            return false;
        }
        while (len > startPos && value.charAt(len) <= ' ') {
            len--;
        }
        if (value.charAt(startPos) == '+' || value.charAt(startPos) == '-') {
            startPos++;
        }
        if (startPos > len) {
            return false;
        }
        boolean isHex = false;
        if (value.charAt(startPos) == '0') {
            int afterZero = startPos + 1;
            if (afterZero > len) {
                return true;
            }
            // OR-ing with 32 lower-cases an ASCII letter, so this matches x or X; the same trick
            // tests p, e, f and d below by their codes 112, 101, 102 and 100.
            if ((value.charAt(afterZero) | 32) == 120) {
                startPos += 2;
                boolean intDigits = false;
                boolean fracDigits = false;
                int i = startPos;
                while (i <= len) {
                    int char2 = value.charAt(i);
                    // Subtracting '0' and masking to 16 bits makes characters below '0' wrap to
                    // large values, so one comparison tests for a decimal digit; the next line
                    // does the same for a to f.
                    if (((char2 - 48) & 65535) >= 10) {
                        if ((((char2 | 32) - 97) & 65535) >= 6) {
                            break;
                        }
                    }
                    i++;
                }
                if (startPos != i) {
                    intDigits = true;
                }
                if (i <= len) {
                    if (value.charAt(i) == '.') {
                        i++;
                        int j = i;
                        while (j <= len) {
                            int char3 = value.charAt(j);
                            if (((char3 - 48) & 65535) >= 10) {
                                if ((((char3 | 32) - 97) & 65535) >= 6) {
                                    break;
                                }
                            }
                            j++;
                        }
                        if (i != j) {
                            fracDigits = true;
                        }
                        i = j;
                    }
                    if (intDigits || fracDigits) {
                        startPos = i;
                    } else {
                        startPos = -1;
                    }
                } else {
                    startPos = -1;
                }
                // A hex significand needs at least one digit and must be followed by more text,
                // which can only pass as a p exponent below.
                if (startPos == -1 || startPos > len) {
                    return false;
                }
                isHex = true;
            }
        }
        if (!isHex) {
            int i2 = startPos;
            while (i2 <= len && ((value.charAt(i2) - 48) & 65535) < 10) {
                i2++;
            }
            boolean intDigits2 = startPos != i2;
            if (i2 > len) {
                startPos = i2;
            } else {
                boolean fracDigits2 = false;
                if (value.charAt(i2) == '.') {
                    i2++;
                    startPos = i2;
                    while (startPos <= len && ((value.charAt(startPos) - 48) & 65535) < 10) {
                        startPos++;
                    }
                    if (i2 != startPos) {
                        fracDigits2 = true;
                    }
                } else {
                    startPos = i2;
                }
                if (!intDigits2 && !fracDigits2) {
                    // Without digits, only the literal NaN or Infinity is accepted
                    String special;
                    // Counts remaining characters from the index: len == startPos + 2 leaves
                    // three, matching NaN, and startPos + 7 leaves eight, matching Infinity, so
                    // "-Infinity" passes after its sign.
                    if (len == startPos + 2) {
                        special = "NaN";
                    } else if (len == startPos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || StringUtils.indexOf(value, special, startPos, false) != startPos) {
                        startPos = -1;
                    } else {
                        startPos = len + 1;
                    }
                }
            }
            if (startPos != -1) {
                if (startPos > len) {
                    return true;
                }
            } else {
                return false;
            }
        }
        int startPos2 = startPos + 1;
        int char4 = value.charAt(startPos) | 32;
        if (char4 == (isHex ? 112 : 101)) {
            if (startPos2 > len) {
                return false;
            }
            if (value.charAt(startPos2) == '+' || value.charAt(startPos2) == '-') {
                startPos2 = startPos + 2;
                if (startPos2 > len) {
                    return false;
                }
            }
            int i3 = startPos2;
            while (i3 <= len && ((value.charAt(i3) - 48) & 65535) < 10) {
                i3++;
            }
            // Reaching the end after the exponent, or stopping on a final f or d, accepts the
            // text.
            if (i3 > len) {
                return true;
            }
            if (i3 == len) {
                int suffix = value.charAt(i3) | ' ';
                if (suffix == 102 || suffix == 100) {
                    return true;
                }
            }
            return false;
        }
        // Without an exponent, only a decimal number followed by a single final f or d remains
        // valid; a hex number always fails here.
        return !isHex && ((char4 == 102 || char4 == 100) && startPos2 > len);
    }

    public static Double parseDoubleOrNull(String str) {
        str.getClass();
        try {
            if (isValidDouble(str)) {
                return Double.parseDouble(str);
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }
}
