/*
 * Plain immutable data about a player's class and the characters in play; every top-level field is
 * nullable, but each PlayingCharacter must hold a Character with a non-null name and displayName.
 */
package app.graphql.adapter2

data class PlayingCharacterDto(
	val playerClassId: Int?,
	val playerClass: PlayerClass?,
	val playingCharacters: List<PlayingCharacter>?,
) {
	data class Character(
		val name: String,
		val displayName: String,
	)

	data class PlayerClass(
		val name: String,
	)

	data class PlayingCharacter(
		val lastName: String?,
		val firstName: String?,
		val character: Character,
		val profileImageFile: ProfileImageFile?,
	)

	data class ProfileImageFile(
		val link: String,
	)
}
