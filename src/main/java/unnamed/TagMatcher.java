/*
 * Compares a text range with a fixed string. On an exact match it marks the entry by setting bit
 * value 4 in cacheVersion and reports false. Otherwise it reports true and leaves the entry
 * unchanged.
 */
package unnamed;

import android.text.TextUtils;

public final class TagMatcher implements CodepointMatcher {
    public final int kind;
    public final String text;

    public TagMatcher(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public boolean matches(CharSequence src, int start, int end, CodepointEntry e) {
        if (!TextUtils.equals(src.subSequence(start, end), this.text)) {
            return true;
        }
        // Keeps the low two bits and clears everything above bit 2, so 9 becomes 5 and 3 becomes
        // 7.
        e.cacheVersion = (e.cacheVersion & 3) | 4;
        return false;
    }

    @Override
    public Object getValue() {
        return this;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return '<' + this.text + '>';
            default:
                return super.toString();
        }
    }
}
