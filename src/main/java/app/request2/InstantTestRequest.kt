package app.request2

/**
 * An item operation of an instant test script: the item, its operation and the count.
 */
interface InstantTestRequest {
    data class Param(
        val itemName: String,
        val itemOp: String,
        val itemCount: String
    )
}
