/*
 * Builds a story bundle's language list, keeping the bundle's current language code and one entry
 * per bundled story that has a language.
 */
package app.mapper

import app.graphql.adapter2.StoryBundleLanguageInfoDto
import com.evnetra.welnezo.usecase.entities.StoryBundleLanguagesEntity
import com.evnetra.welnezo.usecase.entities.StoryLanguageEntity

object StoryBundleLanguagesMapper {
  fun toLanguagesEntity(from: StoryBundleLanguageInfoDto): StoryBundleLanguagesEntity {
    // Stories with a null language are filtered out first, so the list can be shorter than
    // bundleStories.
    return StoryBundleLanguagesEntity(
      currentStoryLanguageCode = from.languageCode,
      storyLanguageInfo = from.bundleStories.filter { it.language != null }.map {
        StoryLanguageEntity(it.storyId, it.language?.code ?: "", it.language?.display ?: "")
      }
    )
  }
}
