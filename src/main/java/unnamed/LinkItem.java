/*
 * Immutable link record of title, url, shown text and an int qrCode, compared and hashed over all
 * four fields.
 */
package unnamed;

public final class LinkItem {
    public final String title;
    public final String url;
    public final String shown;
    public final int qrCode;

    /**
     * Arguments arrive as title, url, qrCode, shown, which is not field order; title.getClass()
     * makes a null title throw NullPointerException.
     */
    public LinkItem(String title, String url, int qrCode, String shown) {
        title.getClass();
        this.title = title;
        this.url = url;
        this.shown = shown;
        this.qrCode = qrCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LinkItem) {
                LinkItem other = (LinkItem) obj;
                // title is compared through Checks.areEqual, but url and shown call equals
                // directly, so a null url or shown on this side throws.
                return Checks.areEqual(this.title, other.title) && this.url.equals(other.url) && this.shown.equals(other.shown) && this.qrCode == other.qrCode;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int titleHash = this.title.hashCode();
        return Integer.hashCode(this.qrCode) + ViewUtil.combineHashString(ViewUtil.combineHashString(titleHash * 31, 31, this.url), 31, this.shown);
    }

    @Override
    public final String toString() {
        // The printed prefix is "Link(" and qrCode is labelled "qr=".
        StringBuilder builder = Strings.builderOf("Link(title=", this.title, ", url=", this.url, ", shown=");
        builder.append(this.shown);
        builder.append(", qr=");
        builder.append(this.qrCode);
        builder.append(")");
        return builder.toString();
    }
}
