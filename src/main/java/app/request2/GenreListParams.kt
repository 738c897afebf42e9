/*
 * Asks for one page of story covers for a genre and play type; the version is nullable, and invoke
 * returns a Flow of VerticalStoryCoversWithVersion.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import kotlinx.coroutines.flow.Flow

interface GenreListParams {
	data class Param(
		val pageSize: Int,
		val page: Int,
		val version: Int?,
		val genreId: String,
		val playType: PlayTypeEntity
	)

	/**
	 * Because this is an operator, callers can write useCase(param) instead of calling invoke by
	 * name.
	 */
	operator fun invoke(args: Param): Flow<VerticalStoryCoversWithVersion>
}
