/*
 * Reads a BDF font line by line into a BdfFont and adds console helpers that draw a bitmap and
 * format a byte in binary. The parser switches on each line's first word. Header values are parsed
 * when seen, and every line that is not a keyword collects into a row buffer. BITMAP empties that
 * buffer, and ENDCHAR turns it into a glyph.
 */
package top.e404.dbf

import java.io.File

object BdfParser {
    /**
     * Reads a BDF font: its SIZE and FONTBOUNDINGBOX lines and each glyph's hex rows, by ENCODING.
     */
    fun parse(file: File): BdfFont {
        var size: BdfSize? = null
        var boundingBox: FontBoundingBox? = null
        val chars = mutableMapOf<Int, BdfChar>()
        // The latest ENCODING names the glyph stored at ENDCHAR, and a repeated code overwrites
        // the earlier glyph.
        var encoding = 0
        val rows = mutableListOf<String>()
        file.forEachLine { line ->
            val words = line.split(" ")
            when (words[0]) {
                "SIZE" -> size = BdfSize(line.substringAfter(" "))
                "FONTBOUNDINGBOX" -> boundingBox = FontBoundingBox(line.substringAfter(" "))
                "ENCODING" -> encoding = words[1].toInt()
                "BITMAP" -> rows.clear()
                "ENDCHAR" -> chars[encoding] = BdfChar(BitMatrix(rows))
                else -> rows.add(line)
            }
        }
        // Throws if the file had no SIZE or no FONTBOUNDINGBOX line.
        return BdfFont(size!!, boundingBox!!, chars)
    }
}

fun BitMatrix.printMatrix() {
    repeat(height) { y ->
        repeat(width) { x ->
            print(if (this[x, y]) "\u2b1b" else "\u2b1c\ufe0f")
        }
        println()
    }
}

/**
 * Returns the low eight bits, most significant first; for example, 5 becomes "00000101".
 */
fun printByte(b: Int): String {
    return buildString {
        for (bit in 7 downTo 0) {
            append(b shr bit and 1)
        }
    }
}

fun main(args: Array<String>) {
    BdfParser.parse(File(args.getOrElse(0) { "F:\\D\\unifont-15.0.03.bdf" }))
        .getBitmaps("\u5f20").forEach { bin ->
            if (bin == null) return@forEach println(null)
            bin.bitMatrix.printMatrix()
            println()
            // Clears the first three pixels of row 1, so the second print shows the change.
            bin.bitMatrix[0, 1] = false
            bin.bitMatrix[1, 1] = false
            bin.bitMatrix[2, 1] = false
            bin.bitMatrix.printMatrix()
        }
}
