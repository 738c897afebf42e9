/*
 * The base holder for a string that getValue returns and subclasses may override.
 */
package quatatra

open class LabelValue(private val value: String) {
    open fun getValue(): String = value
}
