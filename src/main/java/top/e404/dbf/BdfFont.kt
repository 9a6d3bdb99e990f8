package top.e404.dbf

/**
 * Keys of chars are ENCODING values, matched directly against the text's code points.
 */
data class BdfFont(
    val size: BdfSize,
    val boundingBox: FontBoundingBox,
    val chars: Map<Int, BdfChar>,
) {
    /**
     * Gives the glyph of each character of text, in order, or null where the font has none.
     */
    fun getBitmaps(text: String) = text.codePoints().toArray().map { chars[it] }
}
