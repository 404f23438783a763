package unnamed;

/**
 * The read-only list of an enum's constants, in declaration order (the library's EnumEntries).
 */
public interface SizedList extends kotlin.enums.EnumEntries {
}
