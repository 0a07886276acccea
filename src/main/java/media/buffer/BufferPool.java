/*
 * Pools byte buffers for building binary data. The constructor fills hintsSize + 10 slots with
 * empty buffers of capacity bytes. acquire takes a buffer out of its slot or allocates one, and
 * release resets a buffer and stores it back, growing the slot array when needed. Both methods
 * synchronize on the pool, which guards slots.
 */
package media.buffer;

import java.util.Arrays;

public final class BufferPool {

    private final int capacity;
    private volatile int poolSize;
    private PooledBuffer[] slots;

    public BufferPool(int capacity) {
        this(capacity, 0);
    }

    public BufferPool(int capacity, int hintsSize) {
        this.capacity = capacity;
        this.poolSize = hintsSize + 10;

        slots = new PooledBuffer[poolSize];

        for (int i = 0; i < poolSize; i++) {
            slots[i] = new PooledBuffer(capacity);
        }
    }

    public synchronized PooledBuffer acquire(int size) {
        PooledBuffer buffer;

        for (int i = 0; i < poolSize; i++) {
            if (slots[i] != null && slots[i].getSize() >= size) {
                buffer = slots[i];
                slots[i] = null;
                return buffer;
            }
        }

        // No slot matched, so a fresh buffer of at least capacity bytes is built. With capacity
        // 4096, acquire(100) allocates 4096 and acquire(8000) allocates 8000; the new buffer
        // enters the pool only through release.
        int newSize = size;
        if (newSize <= capacity) {
            newSize = capacity;
        }
        buffer = new PooledBuffer(newSize);

        return buffer;
    }

    public synchronized void release(PooledBuffer buffer) {
        buffer.reset();

        for (int i = 0; i < poolSize; i++) {
            // A buffer whose size is 0 counts as free here and is replaced by the released one.
            if (slots[i] == null || slots[i].getSize() == 0) {
                slots[i] = buffer;
                return;
            }
        }

        // poolSize starts equal to slots.length, so the first append doubles the array: 10 full
        // slots become 20, and the buffer lands at index 10.
        if (poolSize + 1 > slots.length) {
            slots = Arrays.copyOf(slots, slots.length * 2);
        }
        slots[poolSize++] = buffer;
    }

    public class PooledBuffer {
        private byte[] data;
        private int size;

        public PooledBuffer(int max) {
            data = new byte[max];
            size = 0;
        }

        public byte[] getData() {
            return data;
        }

        public int getSize() {
            return size;
        }

        public void advance(int bytes) {
            size += bytes;
        }

        public void reset() {
            size = 0;
        }

        /**
         * size is the write position; writing beyond data.length throws
         * ArrayIndexOutOfBoundsException, since the array never grows.
         */
        public void put(byte v) {
            data[size++] = v;
        }

        public void putAt(byte v, int pos) {
            data[pos] = v;
            if (pos + 1 > size) {
                size = pos + 1;
            }
        }

        public void putShort(short v) {
            put((byte) v);
            put((byte) (v >>> 8));
        }

        /**
         * Writes the low byte first, so putInt(0x01020304) stores 04 03 02 01.
         */
        public void putInt(int v) {
            put((byte) v);
            put((byte) (v >>> 8));
            put((byte) (v >>> 16));
            put((byte) (v >>> 24));
        }

        public void putBytes(byte[] bytes) {
            System.arraycopy(bytes, 0, data, size, bytes.length);
            size += bytes.length;
        }
    }
}
