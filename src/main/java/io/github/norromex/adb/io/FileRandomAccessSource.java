/*
 * Serves positional reads from a file opened read-only, with its length fixed at construction.
 */
package io.github.norromex.adb.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileRandomAccessSource implements RandomAccessSource {
    private final RandomAccessFile raf;
    private final long size;

    public FileRandomAccessSource(File file) throws IOException {
        this.raf = new RandomAccessFile(file, "r");
        this.size = this.raf.length();
    }

    @Override
    public void close() throws IOException {
        this.raf.close();
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public void readFullyAt(long position, byte[] dest, int length) throws IOException {
        // Seek and readFully share one file pointer, so calls must not run concurrently. readFully
        // throws EOFException if the file ends before length bytes.
        this.raf.seek(position);
        this.raf.readFully(dest, 0, length);
    }
}
