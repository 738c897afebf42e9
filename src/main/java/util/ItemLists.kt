package util

/** These items as a list, in their order (a view of the array, not a copy). */
fun <T> Array<out T>.asItemList(): List<T> = asList()
