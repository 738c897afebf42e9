/*
 * Mirrors story-test progress into StoryTestRegistry and into a ChatTestView overlay. attachView
 * adds the hidden overlay. startStory and addChapter register results and set the current ids,
 * which logError uses to file each error under its chapter. Every method returns at once when
 * story testing is disabled. Call startStory before addChapter, because a chapter is stored only
 * under a registered story.
 */
package com.evnetra.welnezo.test

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.welnezo.ending.StoryStartState
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference
import event.Event2

class ChatTestLogger {
    /**
     * Weak, so the logger alone does not keep the overlay alive; once the view is collected, every
     * append is skipped.
     */
    var chatViewRef: WeakReference<ChatTestView>? = null
    var currentStoryId: Int = 0
    var currentChapterId: Int = 0

    fun appendSelect(select: String) {
        if (!StoryTestRegistry.isStoryTestEnabled()) {
            return
        }
        chatViewRef?.get()?.selectHistory?.append("\n" + select)
    }

    fun attachView(chatView: CoordinatorLayout) {
        if (!StoryTestRegistry.isStoryTestEnabled()) {
            return
        }
        val context = chatView.context
        val newChatView = ChatTestView(context)
        chatViewRef = WeakReference(newChatView)
        // The overlay starts hidden and tagged TEST_CHAT, and is added at full width with its
        // height wrapping its content.
        chatViewRef?.get()?.apply {
	        this.tag = "TEST_CHAT"
	        this.visibility = View.GONE
        }?.let { chatView.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    fun addChapter(chapterId: Int, chapterIndex: Int, chapterName: String) {
        if (!StoryTestRegistry.isStoryTestEnabled()) {
            return
        }
        val storyId = currentStoryId
        if (StoryTestRegistry.isStoryTestEnabled()) {
	        val storyResult = StoryTestRegistry.storyTests[storyId]
	        if (storyResult != null) {
		        val chapterResult = storyResult.chapterResult
		        // A chapter that is already registered keeps its existing result, so a repeated
		        // call neither renames it nor clears its collections.
		        if (!chapterResult.containsKey(chapterId)) {
			        chapterResult[chapterId] = ChapterTestResult(
				        chapterId = chapterId,
				        chapterIndex = chapterIndex,
				        chapterName = chapterName,
				        totalBlock = mutableSetOf(),
				        visitBlock = mutableSetOf(),
				        visitCount = mutableMapOf(),
				        error = mutableSetOf()
			        )
		        }
	        }
        }
        chatViewRef?.get()?.selectHistory?.append("\n\n" + "$chapterName, id = $chapterId" + "\n")
        chatViewRef?.get()?.errorHistory?.append("\n\n" + "$chapterName, id = $chapterId" + "\n")
        // Set even when the story is not registered; in that case logError later finds no chapter
        // and stores nothing.
        currentChapterId = chapterId
    }

    fun startStory(storyId: Int, storyName: String) {
	    if (!StoryTestRegistry.isStoryTestEnabled()) {
		    return
	    }
	    if (StoryTestRegistry.isStoryTestEnabled()) {
		    val storyResult = StoryTestRegistry.storyTests
		    // Registering the same story id again keeps the first result and its name.
		    if (!storyResult.containsKey(storyId)) {
			    storyResult[storyId] = StoryTestResult(
				    storyId = storyId,
				    storyName = storyName,
				    chapterResult = mutableMapOf()
			    )
		    }
	    }
	    currentStoryId = storyId
    }

    fun logError(
	    error: Throwable,
	    storyStartState: StoryStartState?,
	    script: String
    ) {
        if (!StoryTestRegistry.isStoryTestEnabled()) {
            return
        }
        // Only a Data state carries chats. For any other state, or when there are no chats,
        // the message shows null.
        val lastChat = (storyStartState as? StoryStartState.Data)?.data?.lastOrNull()
        val stringWriter = StringWriter(256)
        val printWriter = PrintWriter(stringWriter, false)
        error.printStackTrace(printWriter)
        printWriter.flush()
        val stackTrace = stringWriter.toString()
        val errorMessage =
	        "\n마지막 채팅 : $lastChat\n\n$script\n\n$stackTrace"
        chatViewRef?.get()?.errorHistory?.append(errorMessage)

        val storyId = currentStoryId
        val chapterId = currentChapterId
        if (StoryTestRegistry.isStoryTestEnabled()) {
	        val story = StoryTestRegistry.storyTests[storyId]
	        if (story != null) {
		        val chapter = story.chapterResult[chapterId]
		        // The error is stored and announced only when the current story and chapter are
		        // both registered; otherwise it appears only in the overlay text.
		        if (chapter != null) {
			        val storyError = TestError(
				        error = errorMessage,
				        chapterId = chapter.chapterId,
				        chapterIndex = chapter.chapterIndex,
				        chapterName = chapter.chapterName,
				        storyId = story.storyId,
				        storyName = story.storyName
			        )
			        chapter.error.add(storyError)
			        // Both events fire for each stored error: the first only signals a change, and
			        // the second carries the new TestError.
			        StoryTestRegistry.testResultEvents.value = Event2(Unit)
			        StoryTestRegistry.testErrorEvents.value = Event2(storyError)
		        }
	        }
        }

    }
}
