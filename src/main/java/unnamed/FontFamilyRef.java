/*
 * Immutable holder for one family name, set at construction.
 */
package unnamed;

public final class FontFamilyRef
{
    public final String familyName;

    public FontFamilyRef(final String familyName)
    {
        this.familyName = familyName;
        return;
    }
}
