/*
 * Holds the views of a layout rooted at a ConstraintLayout: an ImageView, a subtitle TextView, a
 * DefaultSplitTextView and a divider View. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnetra.app.core.views.common.DefaultSplitTextView;

import androidx.viewbinding.ViewBinding;

public final class SplitTextDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final DefaultSplitTextView splitText;

  @NonNull
  public final TextView subtitle;

  /**
   * The arguments run icon, subtitle, splitText, divider, while the fields declare divider first.
   * The constructor only stores the references and checks nothing.
   */
  public SplitTextDetailBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull DefaultSplitTextView splitText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.splitText = splitText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
