package unnamed;

/**
 * Head of a linked map whose entries are linked through MapEntryNode; first is the first entry, null
 * when the map is empty.
 */
public class LinkedEntryHead {
    public MapEntryNode first;
}
