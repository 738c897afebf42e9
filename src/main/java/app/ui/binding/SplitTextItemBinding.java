/*
 * Holds the views of a layout rooted at a ConstraintLayout: a thumbnail ImageView, a
 * DefaultSplitTextView and a divider View. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnetra.app.core.views.common.DefaultSplitTextView;

import androidx.viewbinding.ViewBinding;

public final class SplitTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final DefaultSplitTextView splitText;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Takes thumbnail, splitText, divider in that order, which is not the field order. It only
   * stores the references.
   */
  public SplitTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull DefaultSplitTextView splitText, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.splitText = splitText;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
