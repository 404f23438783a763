package unnamed;

public final class NamedPayload {
    public final String name;
    public final PatternHolder payload;
    public final String tag;

    public NamedPayload(String name, PatternHolder patternHolder, String tag) {
        // Throws NullPointerException for a null name. payload and tag are not checked.
        name.getClass();
        this.name = name;
        this.payload = patternHolder;
        this.tag = tag;
    }
}
