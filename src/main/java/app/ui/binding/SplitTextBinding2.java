/*
 * Holds the views of a layout rooted at a ConstraintLayout: an ImageView, a title TextView and a
 * DefaultSplitTextView. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnetra.app.core.views.common.DefaultSplitTextView;

import androidx.viewbinding.ViewBinding;

public final class SplitTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final DefaultSplitTextView splitText;

  @NonNull
  public final TextView title;

  /**
   * Takes icon, title, splitText in that order, which is not the field order. It only stores the
   * references.
   */
  public SplitTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull DefaultSplitTextView splitText) {
    this.rootView = rootView;
    this.icon = icon;
    this.splitText = splitText;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
