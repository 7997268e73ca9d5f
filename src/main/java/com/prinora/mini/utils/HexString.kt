package com.prinora.mini.utils

object HexString {

    /**
     * Returns a hexadecimal data string that represents the specified byte array.
     *
     * @param data  byte array data
     * @return the hexadecimal data string
     */
    @JvmStatic
    fun fromByteArray(data: ByteArray): String {
        val sb = StringBuilder()
        for (b in data) {
            // Masking drops sign extension, so -1 becomes "ff" instead of "ffffffff".
            val v = b.toInt() and 0xFF
            val hexString = Integer.toHexString(v)
            // Pads to two digits, e.g. 10 becomes "0a". Output is lowercase.
            if (hexString.length < 2) {
                sb.append('0')
            }
            sb.append(hexString)
        }
        return sb.toString()
    }

    /**
     * Converts a hex string to the corresponding byte array of data.
     * @param hex hex string
     * @return the corresponding byte array of data
     */
    @JvmStatic
    fun toByteArray(hex: String): ByteArray {
        // Odd-length input gives an empty array rather than a partial result.
        if (hex.length % 2 != 0) {
            return ByteArray(0)
        }

        val size = hex.length / 2
        val data = ByteArray(size)
        var pos = 0
        for (index in 0 until size) {
            val hexStr = "" + hex[pos] + hex[pos + 1]
            // Each pair is read as base 16. A non-hex character makes this throw
            // NumberFormatException.
            val v = Integer.parseInt(hexStr, 16)
            data[index] = v.toByte()
            pos += 2
        }

        return data
    }

}
