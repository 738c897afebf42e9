/*
 * Holds a language code and bundled stories, each with an id and an optional code-and-display
 * language.
 */
package app.graphql.adapter2

data class StoryBundleLanguageInfoDto(
    val languageCode: String?,
    val bundleStories: List<BundleStory>
) {
    data class BundleStory(
        val storyId: Int,
        val language: Language?,
    )

    data class Language(
        val code: String,
        val display: String
    )
}
