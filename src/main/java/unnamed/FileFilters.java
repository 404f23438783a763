package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filters; kind 2 (the only one created) accepts the settings backups the app writes:
 * regular files named like SettingsFiles.settingsFileNamePattern.
 */
public final class FileFilters implements FileFilter {
    public final int kind;

    public FileFilters(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && SettingsFiles.settingsFileNamePattern.matchEntire(file.getName()) != null;
    }
}
