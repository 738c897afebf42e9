/*
 * Describes a main-tab section by its tracking parameter, play type and section type.
 */
package app.home.state

import com.evnetra.welnezo.model.list.SectionType
import com.evnetra.welnezo.model.types.PlayType

data class MainTabSectionInfo(
    val gaParam: String,
    val screenPlayType: PlayType,
    val sectionType: SectionType,
)
