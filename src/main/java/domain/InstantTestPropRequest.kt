package domain

/**
 * A prop operation of an instant test script: the prop, its operation and the value.
 */
interface InstantTestPropRequest {
    data class Param(
        val propName: String,
        val propOp: String,
        val propValue: String
    )
}
