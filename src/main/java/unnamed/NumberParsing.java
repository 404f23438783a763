/*
 * Parses base-10 strings into Integer or Long. Both return null instead of throwing for empty
 * input, a lone sign, any other leading symbol below '0', a non-digit or a value out of range.
 * Both build the number as a negative total and negate it at the end for positive input.
 */
package unnamed;

public abstract class NumberParsing extends NumberParser {
    public static Integer parseInt(String string) {
        string.getClass();
        CompatUtils.checkRadix(10);
        int length = string.length();
        if (length != 0) {
            int result = 0;
            char firstChar = string.charAt(0);
            // Positive input may reach -2147483647 before negation; a leading minus widens this
            // bound to Integer.MIN_VALUE.
            int limit = -2147483647;
            int index;
            boolean isNegative;
            // 如果第一个字符是 '+' 或 '-',
            // 那么下标从1开始，否则从0开始
            if (firstChar < '0') {
                index = 1;
                if (length == 1) {
                    return null;
                }
                if (firstChar != '+') {
                    if (firstChar != '-') {
                        return null;
                    }
                    limit = Integer.MIN_VALUE;
                    isNegative = true;
                } else {
                    isNegative = false;
                }
            } else {
                isNegative = false;
                index = 0;
            }
            int limitBeforeMul = -59652323;
            // digits are accumulated as a negative number to cover the full range
            for (; index < length; index++) {
                // Character.digit also accepts non-ASCII Unicode decimal digits.
                int digit = Character.digit((int) string.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // On the first crossing of the preset threshold, the threshold is replaced by
                // limit / 10 and checked again; a second crossing means overflow.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -59652323) {
                        return null;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                }
                int multiplied = result * 10;
                // For "2147483648", the last step compares multiplied -2147483640 against limit +
                // 8 = -2147483639, so null is returned. For "-2147483648", the bound is
                // -2147483640 and the result is Integer.MIN_VALUE.
                if (multiplied < limit + digit) {
                    return null;
                }
                result = multiplied - digit;
            }
            if (isNegative) {
                return result;
            }
            return -result;
        }
        return null;
    }

    public static Long parseLong(String string) {
        string.getClass();
        CompatUtils.checkRadix(10);
        int length = string.length();
        if (length != 0) {
            int index = 0;
            char firstChar = string.charAt(0);
            long limit = -9223372036854775807L;
            boolean isNegative;
            // 如果第一个字符是 '+' 或 '-',
            // 那么下标从1开始，否则从0开始
            if (firstChar < '0') {
                // Set for any leading symbol and reset for '+', so it stays true only for '-'.
                isNegative = true;
                if (length == 1) {
                    return null;
                }
                if (firstChar != '+') {
                    if (firstChar != '-') {
                        return null;
                    }
                    limit = Long.MIN_VALUE;
                    index = 1;
                } else {
                    isNegative = false;
                    index = 1;
                }
            } else {
                isNegative = false;
            }
            long result = 0L;
            long limitBeforeMul = -256204778801521550L;
            // digits are accumulated as a negative number to cover the full range
            for (; index < length; index++) {
                int digit = Character.digit((int) string.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -256204778801521550L) {
                        return null;
                    }
                    // As in parseInt, the threshold is tightened once to limit / 10, and crossing
                    // it again means the value does not fit in a long.
                    limitBeforeMul = limit / 10L;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                }
                long multiplied = result * 10L;
                long digitValue = digit;
                if (multiplied < limit + digitValue) {
                    return null;
                }
                result = multiplied - digitValue;
            }
            if (isNegative) {
                return result;
            }
            return -result;
        }
        return null;
    }
}
