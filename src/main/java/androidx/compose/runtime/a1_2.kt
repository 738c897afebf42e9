/*
 * Keeps one nullable list a for three uses: an int max-heap (a, b), a collector of locale names
 * (c), and a ListSource over ListEntry elements. Each use casts elements to its own type, so an
 * instance should be filled and read for a single use. Every method asserts with !! that a is
 * non-null.
 */
package androidx.compose.runtime

import com.ibm.icu.util.ULocale
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import entry.ListEntry
import filter.FlaggedListFilter
import filter.ListFilter
import filter.PlainListFilter
import source.ListSource
import util.ListHelpers

class a1_2 : ListSource {
    @JvmField
    val a: MutableList<Any?>?

    constructor(values: MutableList<Any?>?, mode: Int) {
        // Mode 2 stores a copy of values, or a new empty list when values is null; any other mode
        // stores values itself, null included.
        if (mode != 1) {
            if (mode != 2) {
                a = values
            } else {
                val items = values ?: ArrayList<Any?>(0)
                a = ArrayList(items)
            }
        } else {
            a = values
        }
    }

    // Sifts [value] up through the max-heap stored in [a].
    fun a(value: Int) {
        val list = a!!
        if (list.isNotEmpty()) {
            // A value equal to the root, or to the element ListHelpers.elementFromEnd(list, 1)
            // returns, is not pushed again.
            if ((list[0] as Number).toInt() == value) return
            if ((ListHelpers.elementFromEnd(list, 1) as Number).toInt() == value) return
        }

        var pos = list.size
        list.add(value)

        while (pos > 0) {
            // The parent of slot pos is ((pos + 1) ushr 1) - 1, which equals (pos - 1) / 2: pos 4
            // and pos 3 both give 1, and pos 1 gives 0. Smaller parents move down into the hole
            // until value fits.
            val parent = ((pos + 1) ushr 1) - 1

            val parentValue = (list[parent] as Number).toInt()

            if (value <= parentValue) {
                break
            }

            list[pos] = parentValue
            pos = parent
        }

        list[pos] = value
    }

    // Removes every copy of the largest value from the heap and returns it.
    fun b(): Int {
        val list = a!!
        if (list.size <= 0) {
            ComposerKt.c("Set is empty")
        }
        val result = (list[0] as Number).toInt()
        // After each removal the last element moves to the root and sifts down, and the loop
        // repeats while the new root still equals result.
        while (list.isNotEmpty() && (list[0] as Number).toInt() == result) {
            list[0] = list.last()
            list.removeAt(list.size - 1)
            val limit = list.size
            // Only slots below half have a left child: for size 5, half is 2, slot 0 has children
            // 1 and 2, and slot 1 has children 3 and 4.
            val half: Int = list.size ushr 1

            var i = 0
            while (i < half) {
                val el = (list[i] as Number).toInt()
                val rightChild = (i + 1) * 2
                val leftChild = rightChild - 1
                val left = (list[leftChild] as Number).toInt()
                // The right child is used only when it exists and is larger than the left; if it
                // is larger but not above el, the sift stops.
                if (rightChild < limit) {
                    val right = (list[rightChild] as Number).toInt()
                    if (right > left) {
                        if (right > el) {
                            list[i] = right
                            list[rightChild] = el
                            i = rightChild
                            continue
                        }
                        break
                    }
                }
                if (left <= el) {
                    break
                }
                list[i] = left
                list[leftChild] = el
                i = leftChild
            }
        }
        return result
    }

    // Collects locale names from ".res" resource file names.
    fun c(path: String) {
        if (path.endsWith(".res")) {
            val locale = CommentPagingHelpers.substringTrimmed(path, 4, 0)

            // Names with an underscore (except res_index) and names of two or three characters are
            // kept as they are; root in any letter case is stored as ULocale.ROOT's string.
            if (locale.contains("_") && locale != "res_index") {
                a!!.add(locale)
            } else if (locale.length == 2 || locale.length == 3) {
                a!!.add(locale)
            } else if (locale.equals("root", ignoreCase = true)) {
                a!!.add(ULocale.ROOT.toString())
            }
        }
    }

    override fun isSingleLocale(): Boolean {
        val list = a!!
        return list.size == 1 && (list[0] as ListEntry).isFlagged()
    }

    override fun createLocaleFilter(): ListFilter {
        val list = a!!
        // The filter type depends on the first entry alone, so the list must not be empty here.
        return if ((list[0] as ListEntry).isFlagged()) {
            FlaggedListFilter(list)
        } else {
            PlainListFilter(list)
        }
    }

    override fun getValues(): List<*>? = a

    constructor(values: ArrayList<Any?>?) {
        a = values
    }
}
