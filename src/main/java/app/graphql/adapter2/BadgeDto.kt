/*
 * Wraps one badge record: id, texts, locked and unlocked display strings, the acquired flag and
 * optional image links.
 */
package app.graphql.adapter2

data class BadgeDto(
    val badge: Badge
) {
    data class Badge(
        val aBadgeId: Int,
        val name: String,
        val description: String,
        val display: String,
        val displayLocked: String,
        val acquired: Boolean,
        val imageLink: String?,
        val imageLockedLink: String?
    )
}
