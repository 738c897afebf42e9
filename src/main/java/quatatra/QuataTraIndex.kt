/*
 * A LabelValue data class, so equality and hash follow its string value.
 */
package quatatra

data class QuataTraIndex(private val value: String): LabelValue(value) {
    override fun getValue(): String = value
}
