/*
 * Describes one skip-ads offer: id, title, description, price, original price, duration and an
 * optional menu icon link.
 */
package app.graphql.adapter2

data class SkipAdsDto(
    val skipAdsId: Int,
    val title: String,
    val desc: String,
    val price: Int,
    val originalPrice: Int,
    val duration: Int,
    val menuIconFile: MenuIconFile?,
) {
    data class MenuIconFile(
        val link: String
    )
}
