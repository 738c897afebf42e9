package com.evnetra.welnezo.ui.comment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.comment.common.CommonCommentView
import com.evnetra.welnezo.ui.comment.reply.RepliesFragment
import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet
import com.evnetra.welnezo.ui.details.StoryDetailsTest
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

/** A chapter's comments screen opened from story details for a signed-in reader, with what the comment tests tap and read. */
class CommentsScreen(private val backend: BackendRule) {
    private val screen = StoryDetailsTest()
    lateinit var main: MainActivity

    fun waitFor(done: () -> Boolean) = screen.waitFor(done)

    fun comments() = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as CommentsFragment

    fun views(view: View): Sequence<View> =
        sequenceOf(view) + if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence()

    /** The shown row of the comment whose text is [content]. */
    fun row(content: String): CommentView? {
        val position = comments().getCommentAdapter().snapshot().items.indexOfFirst { it.content == content }
        if (position < 0) return null
        val list = comments().getRecyclerView()
        list.scrollToPosition(position)
        return shownIn(list).filterIsInstance<CommentView>().firstOrNull { it.item?.content == content }
    }

    /** The shown row of the reply whose text is [content]. */
    fun replyRow(content: String): CommonCommentView<*>? {
        val list = replies()?.getRecyclerView() ?: return null
        return shownIn(list).filterIsInstance<CommonCommentView<*>>().firstOrNull { it.item?.content == content }
    }

    private fun shownIn(list: RecyclerView): Sequence<View> {
        list.itemAnimator = null // no old row kept beside its new one while a change animates
        // Robolectric lays out again only on a frame it is asked for: the rows are bound to the list's current data here.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        Launcher.idle(java.time.Duration.ofMillis(100))
        return views(list)
    }

    fun item(content: String): CommonCommentEntity? = comments().getCommentAdapter().snapshot().items.firstOrNull { it.content == content }

    fun shows(content: String) = row(content) != null

    /**
     * The backend's comments (its own org.json objects, kept apart from its data once it starts) with text [content], as
     * JSON text read under the backend's lock (its request threads change them).
     */
    fun stored(content: String): List<String> {
        fun field(of: Any, name: String) = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of)
        val server = BackendRule::class.java.getDeclaredField("server").apply { isAccessible = true }.get(backend)
        val state = field(server, "backend")
        return synchronized(state) { (field(state, "comments") as List<*>).map { "$it" } }.filter { it.contains("\"content\":\"$content\"") }
    }

    /** Opens the options sheet of [content]'s row, as its more button does. */
    fun options(content: String): CommentOptionsBottomSheet.OptionsInfo.CommentInfo {
        row(content)!!.imgCommentMore.performClick()
        val sheet = shown<CommentOptionsBottomSheet>("CommentBottomDialog")
        return (sheet.options as CommentOptionsBottomSheet.OptionsInfo.CommentInfo).also { sheet.dismissNow() }
    }

    fun <T : DialogFragment> shown(tag: String): T {
        screen.waitFor { comments().childFragmentManager.findFragmentByTag(tag) != null }
        @Suppress("UNCHECKED_CAST")
        return comments().childFragmentManager.findFragmentByTag(tag) as T
    }

    fun send(text: String) {
        comments().getCommentInputView().editText.setText(text)
        comments().requireView().findViewById<View>(R.id.img_upload_comment).performClick()
    }

    fun openChapterComments() {
        val (activity, details) = screen.open(email = "reader@example.com")
        main = activity
        details.viewModel.openComments(1001, 1) // what the first episode row's comment button calls
        screen.waitFor { Screen.texts(main).contains("The letter scene got me.") && comments().getViewModel().isCommentWritable.value == true }
    }

    /** The replies screen, once it shows. */
    fun replies() = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as? RepliesFragment

    /** Opens the chapter's comments, then the replies of "The letter scene got me." from its reply count. */
    fun openReplies() {
        openChapterComments()
        row("The letter scene got me.")!!.binding.textCommentOfComment.performClick()
    }

    fun sendReply(text: String) {
        replies()!!.getCommentInputView().editText.setText(text)
        replies()!!.requireView().findViewById<View>(R.id.img_upload_comment).performClick()
    }
}
