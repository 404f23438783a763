package unnamed;

/**
 * Formats one spoken phrase for a list shown to the user. Kind 21: the phrase in guillemets, as
 * the help screen writes phrases («включи кондиционер»).
 */
public final class PhraseTransform implements Invokable {
    public final int kind;

    public PhraseTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return "«" + value + "»";
    }
}
