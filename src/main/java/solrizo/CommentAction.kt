/*
 * Defines a closed set of action values: some are singleton objects with no data, and the rest are
 * immutable data classes carrying ids, titles, texts and flags. Because the base class is sealed,
 * a when over a CommentAction can be exhaustive without an else branch. The data classes give
 * value equality, so two actions with equal fields compare equal. No state is shared and no call
 * order is needed; instances only carry data.
 */
package solrizo

import com.evnetra.welnezo.model.ChatInfo
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.usecase.entities.CommentType
import text.TextResource

sealed class CommentAction {
    /**
     * Idle and Empty are singletons, so they are compared by identity and hold no payload.
     */
    object Idle : CommentAction()

    object Empty : CommentAction()

    // 에피소드 시작 클릭
    data class StartEpisode(val chatInfo: ChatInfo?) : CommentAction()

    /**
     * A null waitText means no TextResource comes with the action.
     */
    data class NextChat(val waitText: TextResource?) : CommentAction()

    /**
     * number is always set, while chapterId may be null.
     */
    data class PayTicket(
        val number: Int,
        val isRestart: Boolean,
        val chapterId: Int?
    ) : CommentAction()

    // 선택지 선택
    data class MakeAChoice(val choice: String) : CommentAction()

    data class ShowWritingImage(val chapterIndex: Int, val choiceId: Int, val type: CommentType) : CommentAction()


    /**
     * This differs from ReachEndingFirst only by the extra isStoryEnd flag.
     */
    data class ReachEnding(val endingId: String, val endingTitle: String, val isStoryEnd: Boolean) : CommentAction()

    data class ReachEndingFirst(val endingId: String, val endingTitle: String) : CommentAction()

    data class EndChapter(val chapterId: Int, val endingId: String, val endingTitle: String, val storyType: String?, val withCustomCharacter: Boolean) : CommentAction()

    data class EndEpisodeFirst(val chapterId: Int, val storyType: String?) : CommentAction()

    data class ViewStoryThumbnail(
        val story: String,
        val storyId: Int,
        val originStoryId: Int?,
        val index: Int,
        val playType: PlayType,
        val section: String,
    ) : CommentAction()

    // 댓글 보기
    data class GoToComments(val chapterId: Int) : CommentAction()

    /**
     * replyCount and likeCount default to 0 but sit before the required content and type, so a
     * caller that omits them must pass those two by name.
     */
    data class Comment(
        val id: Int,
        val story: String,
        val chapterId: Int?,
        val chapterIndex: Int,
        val spoiler: Boolean,
        val replyCount: Int = 0,
        val likeCount: Int = 0,
        val content: String,
        val type: CommentType
    ) : CommentAction()

    /**
     * isReply defaults to true and comes first, so skipping it means naming every later argument.
     */
    data class MakeChoiceStats(
        val isReply: Boolean = true,
        val choiceTitle: String?,
        val selectedText: String,
        val choiceId: Int,
        val hasComment: Boolean,
    ) : CommentAction()

    /**
     * This has the same fields as ShareChoiceStats, but as separate data classes their instances
     * never compare equal, even with identical values.
     */
    data class TouchTabChoiceStats(
            val isReply: Boolean,
            val choiceTitle: String?,
            val selectedText: String,
            val isAll: Boolean
    ) : CommentAction()

    data class ShareChoiceStats(
            val isReply: Boolean,
            val choiceTitle: String?,
            val selectedText: String,
            val isAll: Boolean
    ) : CommentAction()

    data class ViewUserInputImageComment(
        val chapterIndex: Int,
        val choiceId: Int,
        val hasComment: Boolean,
    ) : CommentAction()

    /**
     * user may be null, but method must always be given.
     */
    data class SignUp(val user: User?, val method: String) : CommentAction()

    // 자동 재생 시작
    object StartAutoPlay : CommentAction()

    // 챕터 첫 시작
    object StartChapterFirst : CommentAction()


}
