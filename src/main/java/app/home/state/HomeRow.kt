/*
 * Models the kinds of row on a home list as a sealed hierarchy, so a when over HomeRow can cover
 * every kind.
 */
package app.home.state

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.VerticalStoryCover
import text.ResourceText
import text.TextResource

/**
 * Each subclass passes its own Java class name, so all rows of one kind share a typeName.
 */
sealed class HomeRow(val typeName: String) {
    /**
     * With no arguments it shows the recommend-other-story label and no subtitle.
     */
    data class SectionTitle(
        val title: TextResource = ResourceText(R.string.common_screen_label_recommend_other_story),
        val subtitle: TextResource? = null,
    ) : HomeRow(SectionTitle::class.java.name)

    data class TripleStoriesRow(
        val tripleStories: List<VerticalStoryCover>,
        val sectionGaParam: String,
    ) : HomeRow(TripleStoriesRow::class.java.name)

    data class Maker(
        val role: TextResource,
        val name: String,
    ) : HomeRow(Maker::class.java.name)
}
