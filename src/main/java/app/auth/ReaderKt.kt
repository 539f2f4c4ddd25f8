package app.auth

import java.io.BufferedReader
import java.io.StringWriter

internal fun BufferedReader.readAll(): String {
    // Copies into a StringWriter through an 8 KiB CharArray buffer until EOF.
    val sb = StringWriter()
    val buf = CharArray(8192)

    while (true) {
        val bytes = read(buf)

        // read returns -1 at end of stream, so everything copied so far is returned.
        if (bytes < 0) {
            return sb.toString()
        }

        sb.write(buf, 0, bytes)
    }
}
