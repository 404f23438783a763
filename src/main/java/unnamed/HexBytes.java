/*
 * Converts hex strings to byte arrays, and holds three arrays decoded once when the class is first
 * loaded.
 */
package unnamed;

public abstract class HexBytes {
    public static final byte[] keyA = decodeHex("5866666666666666666666666666666666666666666666666666666666666666");
    public static final byte[] keyB = decodeHex("10e3df0ae37d8e7a99b5fe74b44672103dbddcbd06af680d71329a11693bc778");
    public static final byte[] keyC = decodeHex("5ada7e4bf6ddd9adb6626d32131c6b5c51a1e347a3478f53cfcf441b88eed12e");

    public static byte[] decodeHex(final String s) {
        final String trimmed = StringUtils.trim(s).toString();
        // Pairs of characters are read from the trimmed text, so an odd trailing character is
        // dropped. A non-hex pair makes parseInt throw; for example, "0aff" gives 10 and −1,
        // because 255 cast to a byte is −1.
        final int n = trimmed.length() / 2;
        final byte[] array = new byte[n];
        int i = 0;
        while (i < n) {
            final int start = i * 2;
            final String substring = trimmed.substring(start, start + 2);
            CharUtils.checkRadix(16);
            array[i] = (byte) Integer.parseInt(substring, 16);
            ++i;
        }
        return array;
    }
}
