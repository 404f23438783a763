package unnamed;

/**
 * Resolves a phrase to the loaded voice command it names: invoke(phrase) gives the CommandEntry,
 * or null when none matches or the commands are not loaded yet. The phrase is looked up by its
 * normalized words joined by single spaces, as the command index keys them. Kind 0 serves automation rules; kind 1 serves
 * macros and never returns another macro, so a macro cannot run itself.
 */
public final class LoaderCallback implements CommandInvoker {
    public final VoiceCommandLoader loader;
    public final int kind;

    public LoaderCallback(VoiceCommandLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object phrase) {
        CommandIndex index = loader.matcher;
        if (index == null || phrase == null) {
            return null;
        }
        String key = String.join(" ", Checks.normalize((String) phrase).trim().split("\\s+"));
        CommandEntry entry = (CommandEntry) index.phraseIndex.get(key);
        if (entry != null && this.kind == 1 && "custom_macro".equals(entry.action.type)) {
            return null;
        }
        return entry;
    }
}
