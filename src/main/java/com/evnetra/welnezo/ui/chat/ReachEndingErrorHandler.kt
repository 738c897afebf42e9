package com.evnetra.welnezo.ui.chat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import event.Event
import kotlinx.coroutines.flow.FlowCollector
import app.request2.EndingParams
import app.request2.StoryChapterRestartParams
import text.ResourceText
import app.welnezo.ending.ErrorState
import app.welnezo.ending.StoryStartState
import timber.log.Timber

/**
 * Handles a failed ending request: network errors are reported back with the request,
 * a missing chapter or ending restarts from the first chapter, anything else is logged
 * and shown as a normal error.
 */
internal fun ChatViewModel.reachEndingErrorHandler(
	param: EndingParams.EndingParam
): suspend FlowCollector<*>.(Throwable) -> Unit = {
	when (it) {
		is WelneZoException.NetworkException -> {
			// Passes the original request params on without logging or reporting to Crashlytics.
			networkErrorEvent.setValue(Event(param))
		}

		is WelneZoException.NoChapterFound,
		is WelneZoException.NoEndingFound -> {
			// A missing chapter or ending is still logged and reported before restarting.
			Timber.e(it)
			FirebaseCrashlytics.getInstance().recordException(it)
			toastEvent.setValue(Event(ResourceText(R.string.chat_toast_title_return_first_chapter)))
			// Restarts with the failed request's story and chapter ids, with loading shown and no
			// proceed event.
			restartStoryChapter(StoryChapterRestartParams.StoryChapterRestartParam(param.storyId, param.chapterId, isCallProceedEvent = false, isShowLoading = true))
		}

		else -> {
			// Only this fallback branch also goes through errorLogger, tagged with the ending
			// name.
			Timber.e(it)
			FirebaseCrashlytics.getInstance().recordException(it)
			errorLogger.logError(it, storyStartState.value as StoryStartState?, "엔딩에서 오류 발생 " + param.endingName)
			errorEvent.setValue(Event(ErrorState.NormalError()))
		}
	}
}
