/*
 * Reads a table's vtable from a ByteBuffer: init finds it by subtracting the signed int stored at
 * the table position, and the vtable's first short gives its length in bytes.
 */
package buffer.table;

import java.nio.ByteBuffer;

import codec.TableDefaults;

public class FlatTable {
    public int tablePos;
    public ByteBuffer buffer;
    public int vtablePos;
    public int vtableLength;

    public FlatTable() {
        if (TableDefaults.instance == null) {
            TableDefaults.instance = new TableDefaults();
        }
    }

    /**
     * j is a byte offset into the vtable; any j at or past the stored length, including every j
     * after a null-buffer init, yields 0.
     */
    public int offset(int j) {
        if (j < this.vtableLength) {
            return buffer.getShort(this.vtablePos + j);
        }
        return 0;
    }

    public void init(int tablePos, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.tablePos = tablePos;
            int i = tablePos - byteBuffer.getInt(tablePos);
            this.vtablePos = i;
            this.vtableLength = this.buffer.getShort(i);
            return;
        }
        this.tablePos = 0;
        this.vtablePos = 0;
        this.vtableLength = 0;
    }
}
