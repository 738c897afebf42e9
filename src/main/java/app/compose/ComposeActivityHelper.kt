/*
 * Puts a Compose UI into an activity's content area. If the first child under android.R.id.content
 * is already a ComposeView, only its content is replaced. Otherwise a new ComposeView is built,
 * the decor view gets the activity as lifecycle, ViewModel store and saved-state owner wherever
 * none is set, and the new view becomes the content view with wrap-content size.
 */
package app.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

object ComposeActivityHelper {
    @JvmField
    val WRAP_CONTENT_PARAMS = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    @JvmStatic
    fun setComposeContent(activity: ComponentActivity, content: @Composable () -> Unit) {
        val window = activity.window
        val contentParent = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val composeView = contentParent.getChildAt(0)
        if (composeView is ComposeView) {
            // A null parent makes the view take its composition context from the window it is
            // attached to, not from an earlier parent.
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
        } else {
            val composeView = ComposeView(activity)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)

            val originView = window.decorView

            // ComposeView looks these owners up in the view tree once attached, so they are set
            // before setContentView, and any owner already present is kept.
            if (originView.findViewTreeLifecycleOwner() == null) {
                originView.setViewTreeLifecycleOwner(activity)
            }
            if (originView.findViewTreeViewModelStoreOwner() == null) {
                originView.setViewTreeViewModelStoreOwner(activity)
            }
            if (originView.findViewTreeSavedStateRegistryOwner() == null) {
                originView.setViewTreeSavedStateRegistryOwner(activity)
            }

            activity.setContentView(composeView, WRAP_CONTENT_PARAMS)
        }
    }
}
