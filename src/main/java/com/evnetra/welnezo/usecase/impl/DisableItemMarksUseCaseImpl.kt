package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.request2.UserStoryIdParams

/*
 * The userStory related marks (the marks displayed inside the user story thumbnail) are
 * changed so that they are not displayed anymore.
 * */
@ViewModelScoped
class DisableItemMarksUseCaseImpl @Inject constructor(
    private val databaseService: LocalDatabase,
) : UserStoryIdParams {

    operator fun invoke(args: UserStoryIdParams.Param): Flow<Unit> {
        // Nothing is emitted, so collectors see only completion. The database update runs when the
        // flow is collected, on the IO dispatcher, not when invoke is called.
        return flow<Unit> { databaseService.database.itemMarkDao().updateItemMark(args.userId, args.storyId) }
                .flowOn(Dispatchers.IO)
    }
}
