/*
 * Tests BitMatrix by turning it into a string with the bits helper and comparing it to an expected
 * string. Each hex digit pair gives eight pixels, highest bit on the left, and "/" separates the
 * rows.
 */
package top.e404.dbf

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/**
 * The pixels as 0 and 1, rows split by "/".
 */
fun BitMatrix.bits() = yRange.joinToString("/") { y -> xRange.joinToString("") { x -> if (this[x, y]) "1" else "0" } }

class BitMatrixTest {
    @Test
    fun fromHexRowsMostSignificantBitFirst() {
        assertEquals("1000000000000001/0000000100000000", BitMatrix(listOf("8001", "0100")).bits())
    }

    @Test
    fun setThenGet() {
        val matrix = BitMatrix(listOf("00", "FF"))
        matrix[3, 0] = true
        matrix[6, 1] = false
        // Setting [3, 0] changes row 0, so the first index is x and the second is y.
        assertEquals("00010000/11111101", matrix.bits())
    }

    @Test
    fun plusJoinsSideBySide() {
        // The right operand's columns follow the left's on the same row.
        val matrix = BitMatrix(listOf("F0", "0F")) + BitMatrix(listOf("81", "18"))
        assertEquals("1111000010000001/0000111100011000", matrix.bits())
    }

    @Test
    fun oddLengthHexRowThrows() {
        // Three digits leave the last hex digit without a pair.
        assertFailsWith<IndexOutOfBoundsException> { BitMatrix(listOf("F0F")) }
    }
}
