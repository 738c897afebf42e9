/*
 * Ad kind labels as LabelValue subclasses, each with a shared companion instance that holds a
 * fixed label.
 */
package quatatra

abstract class LabelKind(private val value: String): LabelValue(value) {
    /**
     * Final, so no kind can change getValue; it always returns the constructor value.
     */
    final override fun getValue(): String = value

    class Banner(value: String): LabelKind(value) {
        companion object {
            val instance = Banner("배너")
        }
    }

    class DirectAd(value: String): LabelKind(value) {
        companion object {
            val instance = DirectAd("직광고")
        }
    }

    class Native(value: String): LabelKind(value) {
        companion object {
            val instance = Native("네이티브")
        }
    }

    class Reward(value: String): LabelKind(value) {
        companion object {
            val instance = Reward("리워드")
        }
    }
}
