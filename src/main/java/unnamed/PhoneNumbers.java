package unnamed;

/**
 * Phone numbers as they are dialled.
 */
public final class PhoneNumbers {
    private PhoneNumbers() {
    }

    /**
     * Keeps the digits and a leading plus ("+7 (900) 123-45-67" gives "+79001234567"); null when
     * the text has fewer than 3 digits, which no dialable number has.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        StringBuilder sb = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
                digits++;
            } else if (c == '+' && sb.length() == 0) {
                sb.append(c);
            }
        }
        return digits < 3 ? null : sb.toString();
    }
}
