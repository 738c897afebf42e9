package domain

import com.evnetra.welnezo.usecase.entities.StoryItemEntity
import io.reactivex.rxjava3.core.Observable

/**
 * The items of the instant test play; it takes no parameters.
 */
interface ItemsUseCase {

    fun execute(params: Unit): Observable<List<StoryItemEntity>>
}
