/*
 * Holds one font glyph as its matrix of pixels.
 */
package top.e404.dbf

class BdfChar(
    val bitMatrix: BitMatrix,
)
