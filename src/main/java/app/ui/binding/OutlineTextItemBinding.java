package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnetra.welnezo.ui.item.OutlineTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of an outline-text item. All four references are fixed at construction.
 */
public final class OutlineTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final OutlineTextView outlineText;

  @NonNull
  public final TextView title;

  /**
   * Arguments come as icon, title, outlineText, which differs from field order.
   */
  public OutlineTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull OutlineTextView outlineText) {
    this.rootView = rootView;
    this.icon = icon;
    this.outlineText = outlineText;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
