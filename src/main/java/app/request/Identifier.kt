package app.request

/**
 * Names a request and the values that go with it; id is null when only the values matter.
 */
interface Identifier {
    val id: String?
}
