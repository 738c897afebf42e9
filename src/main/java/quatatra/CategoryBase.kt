/*
 * Defines category labels as LabelValue subclasses. Each one exposes its label through getValue
 * and has an isKeyword flag, which is true unless the subclass passes false. Most subclasses keep
 * a shared companion instance built with a fixed label. Their constructors stay public, though, so
 * other labels can also be made. Genre instead wraps any value as a data class, and StoryGame is a
 * single object.
 */
package quatatra

/**
 * label goes both to LabelValue and to this property, so both hold the same string.
 */
abstract class CategoryBase(val label: String, val isKeyword: Boolean = true): LabelValue(label) {
    /**
     * Overrides LabelValue's getValue with the same string, so the result does not change.
     */
    override fun getValue(): String = label

    /**
     * With no equals override, instances compare by reference, so matching labels alone do not
     * make two categories equal.
     */
    class RearCaution(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = RearCaution("후방주의")
        }
    }

    /**
     * Has the same label as RearCaution, so getValue gives an equal string while the class
     * differs.
     */
    class RearCautionAlt(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = RearCautionAlt("후방주의")
        }
    }

    class Attendance(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = Attendance("출석")
        }
    }

    /**
     * Keeps the default isKeyword of true, like every subclass that passes no flag.
     */
    class EpisodeEnd(label: String): CategoryBase(label) {
        companion object {
            val instance = EpisodeEnd("회차엔딩")
        }
    }

    class Play(label: String): CategoryBase(label) {
        companion object {
            val instance = Play("플레이")
        }
    }

    class EpisodeStart(label: String): CategoryBase(label) {
        companion object {
            val instance = EpisodeStart("회차시작")
        }
    }

    class WorkDetail(label: String): CategoryBase(label) {
        companion object {
            val instance = WorkDetail("작품상세")
        }
    }

    class LikedStory(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = LikedStory("좋아한스토리")
        }
    }

    class CompletedStory(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = CompletedStory("완결스토리")
        }
    }

    /**
     * The only data class here, so equality and hash come from value, not identity; isKeyword is
     * false.
     */
    data class Genre(
        private val value: String
    ): CategoryBase(value, isKeyword = false) {
        /**
         * Returns value, which is the same string that was passed up as label.
         */
        override fun getValue(): String = value
    }

    class HistoryTab(label: String): CategoryBase(label) {
        companion object {
            val instance = HistoryTab("기록탭")
        }
    }

    class Home(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = Home("홈")
        }
    }

    /**
     * Every class ending in Tab keeps isKeyword true. Its matching non-tab category, such as Home,
     * sets it false.
     */
    class HomeTab(label: String): CategoryBase(label) {
        companion object {
            val instance = HomeTab("홈탭")
        }
    }

    class Interactive(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = Interactive("인터랙티브")
        }
    }

    class InteractiveTab(label: String): CategoryBase(label) {
        companion object {
            val instance = InteractiveTab("인터랙티브탭")
        }
    }

    class MonthlyStory(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = MonthlyStory("월간스토리")
        }
    }

    class SectionMore(label: String): CategoryBase(label) {
        companion object {
            val instance = SectionMore("섹션더보기")
        }
    }

    class NewStory(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = NewStory("신작스토리")
        }
    }

    class OriginalStory(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = OriginalStory("오리지널스토리")
        }
    }

    class ReadingStory(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = ReadingStory("읽고있는스토리")
        }
    }

    class Splash(label: String): CategoryBase(label) {
        companion object {
            val instance = Splash("스플래시")
        }
    }

    class Store(label: String): CategoryBase(label) {
        companion object {
            val instance = Store("스토어")
        }
    }

    /**
     * A data object, so there is exactly one; instance points back to it, so callers can use
     * StoryGame.instance like the companion instances.
     */
    data object StoryGame: CategoryBase("스토리게임", isKeyword = false) {
        val instance = StoryGame
    }

    class WebNovelContest(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = WebNovelContest("웹소설공모전")
        }
    }

    /**
     * Not a keyword, unlike WebNovelTab below.
     */
    class WebNovel(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = WebNovel("웹소설")
        }
    }

    class WebNovelTab(label: String): CategoryBase(label) {
        companion object {
            val instance = WebNovelTab("웹소설탭")
        }
    }

    /**
     * Not a keyword, with a shared instance like the others.
     */
    class Weekday(label: String): CategoryBase(label, isKeyword = false) {
        companion object {
            val instance = Weekday("요일")
        }
    }
}
