/*
 * Holds one in-app purchase package as plain immutable data: identifiers, display texts with their
 * colour strings, a show order for each section, prices and purchase state. The nested classes
 * model the optional sections a package can carry, namely stories, a coin offer, ad skipping, and
 * a time sale whose end time is an optional Joda DateTime.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.OS
import com.evnetra.welnezo.data.graphql.type.TIME_SALE_TYPE
import org.joda.time.DateTime

data class InAppPackageDto(
	val inappProductId: String,
	val inappPackageId: Int,
	val os: OS,
	val title: String,
	val titleColor: String,
	val subtitle: String?,
	val subtitleColor: String?,
	val styleWords: String?,
	val styleWordsColor: String?,
	val headerBGColor: String,
	val storiesShowOrder: Int,
	val coinShowOrder: Int,
	val skipAdsShowOrder: Int,
	val price: Int,
	val originalPrice: Int,
	val discountRate: Int,
	val purchased: Boolean,
	val headerImageFile: HeaderImageFile?,
	val stories: List<Story>,
	val coin: Coin?,
	val skipAds: SkipAds?,
	val timeSale: TimeSale?,
) {

	data class Coin(
		val topic: String,
		val title: String,
		val desc: String,
		val price: Int,
		val menuImageFile: MenuImageFile?,
	)

	data class HeaderImageFile(
		val link: String,
	)

	data class IntroImageFile(
		val link: String,
	)

	data class MenuIconFile(
		val link: String,
	)

	data class MenuImageFile(
		val link: String,
	)

	data class SkipAds(
		val topic: String,
		val title: String,
		val desc: String,
		val price: Int,
		val menuIconFile: MenuIconFile?,
	)

	/**
	 * Each Story carries its own purchased flag, separate from the one on the package.
	 */
	data class Story(
		val storyId: Int,
		val topic: String,
		val name: String,
		val oneLineDesc: String,
		val price: Int,
		val purchased: Boolean,
		val introImageFile: IntroImageFile?,
	)

	/**
	 * willFinishAt is nullable, so a sale type can be present with no end time.
	 */
	data class TimeSale(
		val timeSaleType: TIME_SALE_TYPE,
		val willFinishAt: DateTime?,
	)
}
