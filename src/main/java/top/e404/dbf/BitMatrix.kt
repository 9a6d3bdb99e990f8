/*
 * Stores a monochrome bitmap packed eight pixels per byte, with the most significant bit as the
 * leftmost pixel and each row taking width / 8 bytes. Pixels are read and written by (x, y). The
 * hex constructors fill the byte array straight from glyph rows, and plus joins two matrices side
 * by side by copying them bit by bit.
 */
package top.e404.dbf

class BitMatrix(
    val width: Int,
    val height: Int,
    private val bytes: ByteArray = ByteArray(width * height),
) {
    val xRange get() = 0 until width
    val yRange get() = 0 until height

    operator fun get(x: Int, y: Int): Boolean {
        // Example: with width 16, x 10 and y 2 this gives bit 5 of byte 5; row addressing assumes
        // width is a multiple of 8.
        val offset = 7 - x % 8
        val index = y * width / 8 + x / 8
        return bytes[index].toInt() shr offset and 1 != 0
    }

    operator fun set(x: Int, y: Int, value: Boolean) {
        val offset = 7 - x % 8
        val index = y * width / 8 + x / 8
        val old = bytes[index].toInt()
        // Sets or clears only the addressed bit and leaves the byte's other seven pixels
        // unchanged.
        val i = if (value) old or (1 shl offset) else old and (1 shl offset).inv()
        bytes[index] = i.toByte()
    }

    inline fun forEachBit(block: (x: Int, y: Int, bit: Boolean) -> Unit) {
        for (y in yRange) {
            for (x in xRange) {
                block(x, y, get(x, y))
            }
        }
    }

    companion object {
        /**
         * Builds a matrix from hex digits; each digit holds 4 bits, so the matrix is `width * 4` bits wide.
         */
        operator fun invoke(width: Int, height: Int, string: String): BitMatrix {
            val bytes = ByteArray(width * height * 4)
            // Two hex digits fill one byte in order, so rows need an even digit count; "0FF0" with
            // width 4 becomes a 16-pixel row.
            for (i in string.indices step 2) {
                val s = string.substring(i, i + 2)
                bytes[i / 2] = s.toUByte(16).toByte()
            }
            return BitMatrix(width * 4, height, bytes)
        }

        /**
         * Width comes from the first row, so the list must be non-empty and all its rows equally
         * long.
         */
        operator fun invoke(lines: List<String>): BitMatrix =
            invoke(lines[0].length, lines.size, lines.joinToString(""))

    }
}

/**
 * Height is taken from the left matrix, and the right matrix's pixels are shifted right by the
 * left one's width.
 */
operator fun BitMatrix.plus(other: BitMatrix) =
    BitMatrix(width + other.width, height).also { matrix ->
        forEachBit { x, y, bit ->
            matrix[x, y] = bit
        }
        other.forEachBit { x, y, bit ->
            matrix[x + width, y] = bit
        }
    }
