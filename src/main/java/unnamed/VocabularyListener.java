package unnamed;

/**
 * The undo record a CommandVocabulary holds for the dispatcher: a reply, a volume or a fan level.
 */
public interface VocabularyListener extends UndoRecord {
}
