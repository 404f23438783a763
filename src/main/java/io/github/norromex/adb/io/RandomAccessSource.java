/*
 * Defines a closeable source of bytes readable at any offset, plus factories that pick a
 * file-backed or descriptor-backed implementation.
 */
package io.github.norromex.adb.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

public interface RandomAccessSource extends Closeable {
    public static final Companion INSTANCE = Companion.INSTANCE;

    long getSize();

    /**
     * Fills the first length bytes of dest, starting at the given offset in the source.
     */
    void readFullyAt(long position, byte[] dest, int length) throws IOException;

    /** Same as Companion.of(file), reachable as RandomAccessSource.of(file). */
    static RandomAccessSource of(File file) throws IOException {
        return Companion.INSTANCE.of(file);
    }

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final RandomAccessSource of(File file) throws IOException {
            return new FileRandomAccessSource(file);
        }

        /**
         * The caller supplies size because a bare descriptor exposes no length.
         */
        public final RandomAccessSource of(FileDescriptor fd, long size) {
            return new FileDescriptorRandomAccessSource(fd, size);
        }
    }
}
