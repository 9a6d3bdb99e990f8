/*
 * Holds the three integers of a BDF SIZE line, built directly or parsed from their space-separated
 * text.
 */
package top.e404.dbf

data class BdfSize(
    val size: Int,
    val x: Int,
    val y: Int,
) {
    companion object {
        operator fun invoke(string: String): BdfSize {
            val split = string.split(" ")
            // Any other field count, such as "16 75", fails here with an exception.
            require(split.size == 3)
            return BdfSize(
                split[0].toInt(),
                split[1].toInt(),
                split[2].toInt(),
            )
        }
    }
}
