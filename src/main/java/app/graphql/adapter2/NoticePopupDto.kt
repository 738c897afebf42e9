/*
 * Holds a notice popup's id, optional links and an optional image.
 */
package app.graphql.adapter2

data class NoticePopupDto(
    val noticePopupId: Int,
    val link: String?,
    val deepLink: String?,
    val imageFile: NoticePopupImageFile?
) {
    data class NoticePopupImageFile(
        val link: String
    ) {
        override fun toString(): String = "ImageFile(link=$link)"
    }
}
