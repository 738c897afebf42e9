/*
 * A stateless Operation, with one shared instance kept in its companion.
 */
package app.request

class EmptyOperation: Operation {

    companion object {
        val instance = EmptyOperation()
    }

}
