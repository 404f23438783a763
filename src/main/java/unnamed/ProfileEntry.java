package unnamed;

import java.util.TreeMap;

/**
 * Baseline-profile data of one dex file: which APK and dex it belongs to, its checksum, the type
 * and method id counts, the classes to compile (type ids) and the hot methods (method id to flags).
 */
public final class ProfileEntry {
    public final String apkName;
    public final String dexName;
    public final long dexChecksum;
    public long typeIdCount;
    public int classSetSize;
    public final int hotMethodRegionSize;
    public final int numMethodIds;
    public int[] classes;
    public final TreeMap methods;

    public ProfileEntry(String apkName, String dexName, long dexChecksum, long typeIdCount, int classSetSize,
            int hotMethodRegionSize, int numMethodIds, int[] classes, TreeMap methods) {
        this.apkName = apkName;
        this.dexName = dexName;
        this.dexChecksum = dexChecksum;
        this.typeIdCount = typeIdCount;
        this.classSetSize = classSetSize;
        this.hotMethodRegionSize = hotMethodRegionSize;
        this.numMethodIds = numMethodIds;
        this.classes = classes;
        this.methods = methods;
    }
}
