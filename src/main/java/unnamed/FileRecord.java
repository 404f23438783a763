package unnamed;

/**
 * A settings file offered for import: the name shown in the list, and the supplier that reads the
 * file's text when it is picked.
 */
public final class FileRecord {
    public final String name;
    public final Supplier supplier;

    public FileRecord(String name, Supplier supplier) {
        this.name = name;
        this.supplier = supplier;
    }
}
