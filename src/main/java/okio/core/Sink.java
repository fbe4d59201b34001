/*
 * Contract for a destination that writes a byte count out of an okio Buffer, with flush, close and
 * a timeout.
 */
package okio.core;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    void write(okio.Buffer source, long byteCount);

    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
