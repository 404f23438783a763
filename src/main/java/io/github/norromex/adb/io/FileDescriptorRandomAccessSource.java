/*
 * Reads byte ranges at absolute offsets from an open file descriptor through a FileChannel. The
 * size is supplied by the caller rather than queried from the file.
 */
package io.github.norromex.adb.io;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import unnamed.Strings;
import unnamed.ThrowHelper;

public final class FileDescriptorRandomAccessSource implements RandomAccessSource {
    private final FileChannel channel;
    private final long size;

    public FileDescriptorRandomAccessSource(FileDescriptor fd, long size) {
        FileChannel channel = new FileInputStream(fd).getChannel();
        this.channel = channel;
        this.size = size;
    }

    @Override
    public void close() throws IOException {
        this.channel.close();
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public void readFullyAt(long position, byte[] dest, int length) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(dest, 0, length);
        long pos = position;
        int remaining = length;
        while (remaining > 0) {
            // A positional read leaves the channel's own position unchanged and may return fewer
            // bytes than asked, so the loop advances pos and retries until length bytes are in
            // dest. For example, length 10 may arrive as 6 then 4.
            int n = this.channel.read(buf, pos);
            if (n < 0) {
                ThrowHelper.throwEofException(Strings.concat("Unexpected EOF at offset ", pos));
                break;
            }
            pos += n;
            remaining -= n;
        }
    }
}
