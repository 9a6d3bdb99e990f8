/*
 * Tests parsing, glyph lookup, main, the header-line constructors and printByte against a small
 * two-glyph BDF font written to a temp file. The bdf helper takes the second glyph's ENCODING, so
 * the same font can place that glyph at 66 ('B') or at 0x5f20. Output from main is captured by
 * swapping System.out and mapping its square characters back to 1 and 0.
 */
package top.e404.dbf

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class ParserTest {
    /**
     * Each call writes a new file, which is removed when the JVM exits.
     */
    private fun bdf(encoding: Int) = File.createTempFile("font", ".bdf").apply {
        deleteOnExit()
        writeText(
            """
            STARTFONT 2.1
            SIZE 8 75 75
            FONTBOUNDINGBOX 8 2 0 -1
            CHARS 2
            STARTCHAR A
            ENCODING 65
            BBX 8 2 0 -1
            BITMAP
            81
            18
            ENDCHAR
            STARTCHAR other
            ENCODING $encoding
            BBX 8 2 0 -1
            BITMAP
            3C
            F1
            ENDCHAR
            ENDFONT
            """.trimIndent(),
        )
    }

    @Test
    fun parseAndGetBitmaps() {
        val font = BdfParser.parse(bdf(66))
        assertEquals(BdfSize(8, 75, 75), font.size)
        assertEquals(FontBoundingBox(8, 2, 0, -1), font.boundingBox)
        // 'C' matches no ENCODING in the file, so its entry is null.
        val (b, a, missing) = font.getBitmaps("BAC")
        assertEquals("00111100/11110001", b!!.bitMatrix.bits())
        assertEquals("10000001/00011000", a!!.bitMatrix.bits())
        assertNull(missing)
    }

    @Test
    fun mainPrintsGlyphTwiceOrNull() {
        val out = ByteArrayOutputStream()
        val old = System.out
        System.setOut(PrintStream(out, true, "UTF-8"))
        try {
            main(arrayOf(bdf(0x5f20).path))
            main(arrayOf(bdf(66).path))
        } finally {
            System.setOut(old)
        }
        // Black large square U+2B1B stands for a set pixel. White large square U+2B1C, followed by
        // variation selector U+FE0F, stands for a clear pixel.
        val printed = out.toString("UTF-8").replace("\u2b1b", "1").replace("\u2b1c\ufe0f", "0")
        // Everything before "null" comes from the first run. The font in the second run differs
        // only in the second glyph's ENCODING.
        assertEquals("00111100\n11110001\n\n00111100\n00010001\nnull\n", printed)
    }

    @Test
    fun headerLineWithWrongCountThrows() {
        assertFailsWith<IllegalArgumentException> { BdfSize("16 75") }
        assertFailsWith<IllegalArgumentException> { FontBoundingBox("16 16 0 -2 0") }
    }

    @Test
    fun printByteGivesLowEightBits() {
        // 5 is binary 101, padded to eight digits.
        assertEquals("00000101", printByte(5))
    }
}
