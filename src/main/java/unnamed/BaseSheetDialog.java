/*
 * Abstract subclass of LicenseManager that adds no members or behaviour.
 */
package unnamed;

public abstract class BaseSheetDialog extends LicenseManager
{
}
