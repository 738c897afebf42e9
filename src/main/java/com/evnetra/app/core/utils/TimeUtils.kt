package com.evnetra.app.core.utils

/**
 * The clock the app compares expiry and sale times against, in epoch milliseconds. Callers treat a
 * null as "time unknown" and skip their check; this clock is the device's, so it is never null.
 */
object TimeUtils {

    @JvmStatic
    fun getServerTime(): Long? = System.currentTimeMillis()

    @JvmStatic
    fun currentTime(): Long? = getServerTime()

    @JvmStatic
    fun currentTimeMillis(): Long? = getServerTime()

    @JvmStatic
    fun getCurrentTimeMillis(): Long? = getServerTime()

    /** The time left, endsInMillis, as days, hours and minutes: "DD:HH:MM". */
    @JvmStatic
    fun getDDHHMMBy(endsInMillis: Long): String {
        val minutes = endsInMillis.coerceAtLeast(0) / 60_000
        return "%02d:%02d:%02d".format(minutes / (24 * 60), minutes / 60 % 24, minutes % 60)
    }
}
