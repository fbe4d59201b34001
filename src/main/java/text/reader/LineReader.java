/*
 * Reads lines from an InputStream through an 8192-byte buffer, splitting on LF and dropping a CR
 * just before it. pos and end mark the unread window of buffer, and fillBuffer refills it or
 * throws EOFException at end of stream, so a last line with no LF raises EOFException instead of
 * being returned. readLine and close both lock on the stream, and a null buffer marks the reader
 * as closed.
 */
package text.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public byte[] buffer;
    public final Charset charset;

    public int end;

    public int pos;
    public final InputStream stream;

    /**
     * Only a charset equal to Charsets.SUPPORTED is accepted; a null charset throws
     * NullPointerException and any other throws IllegalArgumentException.
     */
    public LineReader(InputStream inputStream, Charset charset) {
        if (charset == null) {
            throw null;
        } else if (charset.equals(Charsets.SUPPORTED)) {
            this.stream = inputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public final void fillBuffer() throws IOException {
        int read = this.stream.read(this.buffer, 0, this.buffer.length);
        if (read != -1) {
            this.pos = 0;
            this.end = read;
            return;
        }
        throw new EOFException();
    }

    public void close() throws IOException {
        synchronized (this.stream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buffer != null) {
                if (this.pos >= this.end) {
                    fillBuffer();
                }
                // Fast path for a line that lies wholly inside the current window, decoded
                // straight from buffer: a window of "ab\r\n" gives "ab" and moves pos past the LF.
                for (int i = this.pos; i != this.end; i++) {
                    byte[] bytes = this.buffer;
                    if (bytes[i] == 10) {
                        int start = this.pos;
                        int lineEnd = (i == start || bytes[i - 1] != 13) ? i : i - 1;
                        String line = new String(bytes, start, lineEnd - start, this.charset.name());
                        this.pos = i + 1;
                        return line;
                    }
                }
                // Slow path for when the window holds no LF, gathering bytes across refills; its
                // toString drops one trailing CR, which covers a CR ending one chunk with the LF
                // starting the next.
                ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                    public String toString() {
                        int i = this.count;
                        if (i > 0) {
                            byte[] bytes = this.buf;
                            if (bytes[i - 1] == 13) {
                                i--;
                            }
                        }
                        try {
                            return new String(this.buf, 0, i, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };
                readLoop:
                while (true) {
                    byte[] pending = this.buffer;
                    int pendingStart = this.pos;
                    out.write(pending, pendingStart, this.end - pendingStart);
                    // Marks the window consumed before refilling, so if fillBuffer throws
                    // EOFException a later readLine refills again instead of returning bytes
                    // already copied into out.
                    this.end = -1;
                    fillBuffer();
                    for (int i = this.pos; i != this.end; i++) {
                        byte[] bytes = this.buffer;
                        if (bytes[i] == 10) {
                            int start = this.pos;
                            if (i != start) {
                                out.write(bytes, start, i - start);
                            }
                            this.pos = i + 1;
                            break readLoop;
                        }
                    }
                }
                return out.toString();
            }
            throw new IOException("LineReader is closed");
        }
    }
}
