package unnamed;

/**
 * One display as listed by dumpsys display: its displayId and its quoted name.
 */
public final class DisplayInfo {
    public final int id;
    public final String name;

    public DisplayInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
