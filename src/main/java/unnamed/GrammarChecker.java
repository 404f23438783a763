package unnamed;

import java.io.InputStream;
import java.util.List;

/**
 * Checks words against the recognizer's grammar graph.
 */
public abstract class GrammarChecker {
    /** Reads the graph from the stream and reports which of the words it does not know. */
    public static MissingCheckResult findMissingWords(InputStream stream, List words) {
        return WordTableLoader.loadWordTable(stream, words);
    }
}
