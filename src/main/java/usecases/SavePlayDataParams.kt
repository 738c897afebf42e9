package usecases

/** The property operation of a played statement, applied to a chapter's play data by SavePlayDataMapper. */
interface SavePlayDataParams {
    data class Param(val storyId: Int, val chapterId: Int, val name: String, val value: String, val type: String)
}
