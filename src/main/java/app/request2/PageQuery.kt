package app.request2

interface PageQuery {
    /**
     * No range check here; zero or negative pageSize and page pass through as given.
     */
    data class Param(
        val pageSize: Int,
        val page: Int
    )
}
