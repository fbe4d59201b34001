/*
 * Contract for reading a byte count into an okio Buffer, returning a long, with a timeout and
 * close.
 */
package okio.core;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(okio.Buffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close();
}
