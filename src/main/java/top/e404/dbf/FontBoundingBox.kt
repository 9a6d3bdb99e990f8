/*
 * Holds a BDF FONTBOUNDINGBOX as width, height and x/y offsets, parsed from exactly four
 * space-separated integers; any other field count fails the require.
 */
package top.e404.dbf

data class FontBoundingBox(
    val w: Int,
    val h: Int,
    val x: Int,
    val y: Int
) {
    companion object {
        operator fun invoke(string: String): FontBoundingBox {
            val split = string.split(" ")
            require(split.size == 4)
            return FontBoundingBox(
                split[0].toInt(),
                split[1].toInt(),
                split[2].toInt(),
                split[3].toInt()
            )
        }
    }
}
