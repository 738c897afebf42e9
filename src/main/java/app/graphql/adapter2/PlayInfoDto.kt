/*
 * Holds a player's name, story and chapter progress as plain data classes. The nested types wrap
 * other DTOs and keep the GraphQL __typename alongside each one.
 */
package app.graphql.adapter2

/**
 * lastName is the only nullable property. Every list is required but may be empty.
 */
data class PlayInfoDto(val firstName: String, val lastName: String?, val storyId: Int, val story: Story,val playedChapters: List<PlayedChapter>, val currentPlayingChapter: CurrentPlayingChapter){
    data class Story(val __typename: String, val shareKey: String, val chapters: List<Chapter>, val isSubscribed: Boolean, val propertiesDto: PropertiesDto)
    data class Chapter(val __typename: String, val interactiveChapterDto: InteractiveChapterDto)
    data class PlayedChapter(val __typename: String, val playChapterDto: PlayChapterDto)
    data class CurrentPlayingChapter(val __typename: String, val upcId: Int, val playChapterDto: PlayChapterDto, val playingCharacterDto: PlayingCharacterDto)
}
