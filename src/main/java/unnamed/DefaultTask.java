/*
 * Abstract subclass of LicenseManager that declares no members of its own.
 */
package unnamed;

public abstract class DefaultTask extends LicenseManager {
}
