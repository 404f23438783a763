package unnamed;

/**
 * Head of a linked map whose entries are linked through MapEntryNode; a is the first entry, null
 * when the map is empty.
 */
public class ze0 {
    public MapEntryNode a;
}
