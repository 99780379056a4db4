/*
 * Holds a place name and its coordinates, and formats them for display and as a longitude-first
 * coordinate string.
 */
package cn.pellara.broadcast.util

data class Location(val province: String = "",
                    val city: String = "",
                    val latitude: Double = 0.0,
                    val longitude: Double = 0.0,) {
    /**
     * When both values are zero no fix is present, so the result is empty; otherwise longitude
     * comes first, for example "116.4,39.9".
     */
    fun getLatLong() = if (latitude == 0.0 && longitude == 0.0) "" else "$longitude,$latitude"

    fun getLocationStr() = "$province$city"
}
