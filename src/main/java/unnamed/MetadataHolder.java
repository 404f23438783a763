package unnamed;

import java.nio.ByteBuffer;

/**
 * Loaded emoji metadata: repo.table is the root table of the metadata buffer.
 */
public final class MetadataHolder {
    public final Repo repo;

    public MetadataHolder(ByteBuffer metadata) {
        this.repo = new Repo(new MetadataRoot(metadata));
    }

    /**
     * The metadata repository; table is its root table.
     */
    public static final class Repo {
        public final MetadataRoot table;

        public Repo(MetadataRoot table) {
            this.table = table;
        }
    }
}
