package app.auth

fun applyXorKey(cursor: I4.g_2, key: ByteArray) {
    val keyLen = key.size
    var keyIndex = 0

    while (true) {
        val segment = cursor.i
        val start = cursor.j
        val end = cursor.k

        if (segment != null) {
            for (i in start until end) {
                // The key index carries over between ranges, so the key keeps going across
                // segments. An empty key throws ArithmeticException here.
                keyIndex %= keyLen
                segment[i] = (segment[i].toInt() xor key[keyIndex].toInt()).toByte()
                keyIndex++
            }
        }
        if (cursor.h == cursor.e!!.f) {
            throw IllegalStateException("no more bytes")
        }

        // Example: h=100, j=8, k=40 gives offset 132.
        val offset = if (cursor.h == -1L) 0L else cursor.h + (cursor.k - cursor.j)
        val read = cursor.b(offset)
        if (read == -1) break
    }
}
