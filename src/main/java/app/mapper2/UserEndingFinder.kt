package app.mapper2

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.usecase.entities.EndingStatEntity

object UserEndingFinder {
    /**
     * An empty list, or one without user endings, throws HasNoEnding.
     */
    fun findEarliestUserEnding(endings: List<EndingStatEntity>) : EndingStatEntity {
        // 생성 시각이 가장 늦은 사용자 엔딩을 고른다 (생성 시각이 없으면 0으로 본다)
        var result: EndingStatEntity? = null
        for (ending in endings) {
            if (ending.isUserEnding) {
                // Strict less-than keeps the first of equal times. A user ending whose createdAt
                // is missing or not above 0 ms is never chosen, so a list of only such endings
                // also throws.
                if ((result?.createdAt?.millis ?: 0L) < (ending.createdAt?.millis ?: 0L)) {
                    result = ending
                }
            }
        }
        return result ?: throw WelneZoException.HasNoEnding()
    }
}
