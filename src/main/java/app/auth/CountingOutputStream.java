/*
 * An OutputStream sink whose only changing state is a running long byte total; each write overload
 * adds the number of bytes it is given without storing or forwarding them, and the ranged overload
 * validates its offset and length first.
 */
package app.auth;

import java.io.OutputStream;

// Discards all data and only counts the bytes written; every mode counts the same way.
public final class CountingOutputStream extends OutputStream {
    /**
     * Total bytes accepted so far; as a long it does not wrap after 2^31 bytes, and being public
     * it can be read or reset directly.
     */
    public long count;
    /**
     * Fixed at construction; any int is accepted, and values other than 0, 1 and 2 fall to the
     * default branch.
     */
    public final int mode;
    
    public CountingOutputStream(int mode) {
        super();
        this.mode = mode;
    }
    
    @Override
    public final void write(int b) {
        // Each call adds exactly one, whatever the value of b.
        switch (mode) {
            case 0:
                count += 1L;
                return;
            case 1:
                count += 1L;
                return;
            case 2:
                count += 1L;
                return;
            default:
                count += 1L;
                return;
        }
    }

    @Override
    public final void write(byte[] bytes) {
        // Adds the whole array length; a null array fails with a NullPointerException on
        // bytes.length.
        switch (mode) {
            case 0:
                count += (long) bytes.length;
                return;
            case 1:
                count += (long) bytes.length;
                return;
            case 2:
                count += (long) bytes.length;
                return;
            default:
                count += (long) bytes.length;
                return;
        }
    }

    @Override
    public final void write(byte[] bytes, int off, int len) {
        // Accepts only 0 <= off <= bytes.length, len >= 0 and off + len <= bytes.length, otherwise
        // throws IndexOutOfBoundsException, and counts len rather than the array size.
        switch (mode) {
            case 0:
                if (off >= 0) {
                    int length = bytes.length;
                    if (off <= length && len >= 0) {
                        int end = off + len;
                        // end >= 0 catches int overflow: off = 10 with len = Integer.MAX_VALUE
                        // gives a negative end, so the call throws instead of counting.
                        if (end <= length && end >= 0) {
                            count += (long) len;
                            return;
                        }
                    }
                }
                throw new IndexOutOfBoundsException();
            case 1:
                if (off >= 0) {
                    int length = bytes.length;
                    if (off <= length && len >= 0) {
                        int end = off + len;
                        if (end <= length && end >= 0) {
                            count += (long) len;
                            return;
                        }
                    }
                }
                throw new IndexOutOfBoundsException();
            case 2:
                if (off >= 0) {
                    int length = bytes.length;
                    if (off <= length && len >= 0) {
                        int end = off + len;
                        if (end <= length && end >= 0) {
                            count += (long) len;
                            return;
                        }
                    }
                }
                throw new IndexOutOfBoundsException();
            default:
                if (off >= 0 && off <= bytes.length && len >= 0) {
                    int end = off + len;
                    if (end <= bytes.length && end >= 0) {
                        count += (long) len;
                        return;
                    }
                }
                throw new IndexOutOfBoundsException();
        }
    }
}
