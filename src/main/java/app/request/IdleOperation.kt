/*
 * A stateless Operation, with one shared instance held in its companion object.
 */
package app.request

class IdleOperation: Operation {

    companion object {
        val instance = IdleOperation()
    }

}
