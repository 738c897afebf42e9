/*
 * Binds a ConstraintLayout row to its title TextView and an inner ConstraintLayout. bind looks
 * both up once, below the given view, and keeps them in final fields; the first one missing makes
 * it throw a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class ChatDescriptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Takes titleText first, unlike the field order; bind passes its views in this order, so any new
   * caller must match it.
   */
  public ChatDescriptionItemBinding(@NonNull TextView titleText, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout secondaryLayout) {
    this.root = root;
    this.secondaryLayout = secondaryLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ChatDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so when a lookup returns null the break leaves the
    // failing id for the message below.
    missingId: {
      id = R.id.text_chat_description;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout_chat_description;
      ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }
      // The given view must itself be a ConstraintLayout, or this cast throws ClassCastException
      // after both children were found.
      return new ChatDescriptionItemBinding(titleText, (ConstraintLayout) rootView, secondaryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
