/*
 * XORs buffer bytes in place with a repeating key, writing straight into each segment's array and
 * seeking the cursor from one segment to the next.
 */
package app.auth

import okio.Buffer

fun applyXorKey(cursor: Buffer.UnsafeCursor, key: ByteArray) {
    val keyLen = key.size
    var keyIndex = 0

    while (true) {
        val segment = cursor.data
        val start = cursor.start
        val end = cursor.end

        if (segment != null) {
            for (i in start until end) {
                // keyIndex carries over between segments, so a 3-byte key on segments of 2 and 4
                // bytes uses indexes 0,1 and then 2,0,1,2. An empty key makes this modulo throw.
                keyIndex %= keyLen
                segment[i] = (segment[i].toInt() xor key[keyIndex].toInt()).toByte()
                keyIndex++
            }
        }
        if (cursor.offset == cursor.buffer!!.size) {
            throw IllegalStateException("no more bytes")
        }

        // Example: offset=100, start=8, end=40 gives offset 132.
        val offset = if (cursor.offset == -1L) 0L else cursor.offset + (cursor.end - cursor.start)
        val read = cursor.seek(offset)
        if (read == -1) break
    }
}
