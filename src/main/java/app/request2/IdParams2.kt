package app.request2

interface IdParams2{
	/**
	 * Carries one Int id with no kind attached; callers give it meaning.
	 */
	data class Param(
		val id: Int
	)
}
