package usecase

/**
 * A story's detail, loaded with its play data.
 */
interface GetStoryDetailUseCase
