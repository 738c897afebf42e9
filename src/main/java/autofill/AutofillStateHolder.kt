/*
 * Holds no state, and its equals treats every AutofillStateHolder instance as equal to every
 * other.
 */
package autofill

class AutofillStateHolder : Any() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AutofillStateHolder) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
