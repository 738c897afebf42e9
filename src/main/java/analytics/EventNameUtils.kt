package analytics

object EventNameUtils {

    /**
     * Makes [name] a valid Firebase Analytics event name: characters other than letters, digits
     * and underscores become underscores, and the name is cut to 40 characters.
     */
    fun toEventName(name: String): String = name.replace(Regex("[^A-Za-z0-9_]"), "_").take(40)
}
