package app.request2

interface ImageParams {

    /**
     * Implements ActionResult, and imageUrl takes part in equality along with the paging fields.
     */
    data class Param(
        val storyId: Int,
        val pageSize: Int,
        val page: Int,
        val imageUrl: String
    ): ActionResult
}
