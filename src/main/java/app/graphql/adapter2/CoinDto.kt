/*
 * Holds one purchasable coin offer; tag, when present, carries display text and background colour.
 */
package app.graphql.adapter2

data class CoinDto(
  val productName: String,
  val amount: Int,
  val price: Int,
  val discountRate: Int,
  val inappProductId: String,
  val tag: Tag?,
) {
  data class Tag(
    val text: String,
    val backgroundColor: String
  )
}
