/*
 * Holds two injected mappers and offers a helper that reshapes a map of loosely typed values into
 * an ordered map of string lists.
 */
package app.mapper

import javax.inject.Inject

class MapperHolder @Inject constructor(
    val repository: EndingRateMapper,
    val store: StoryBundleLanguagesMapper,
) {

    companion object {
        /**
         * Null or empty input gives null. Non-list values are skipped and non-string elements are
         * dropped, so {"a": ["x", 1], "b": 5} gives {"a": ["x"]}, and an all-non-list map gives an
         * empty map.
         */
        fun toStringListMap(map: Map<String, *>?): LinkedHashMap<String, List<String>>? {
            return map?.takeUnless { it.isEmpty() }
                ?.let { nonEmptyMap ->
                    val result = LinkedHashMap<String, List<String>>()
                    nonEmptyMap.map { (key, value) ->
                        (value as? List<*>)?.filterIsInstance<String>()?.let { result[key] = it }
                    }
                    result
                }
        }
    }
}
