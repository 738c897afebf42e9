/*
 * Binds a bottom sheet with a title, a content text and two buttons. inflate builds
 * two_way_bottom_sheet and passes the root to bind. bind finds the title, the content, the gray
 * button and the light button in that order, then throws naming the first missing ID or builds the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

public final class TwoWayBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * Both buttons are MaterialButton and differ only by ID, btn_gray or btn_light; what each one
   * does is set by the caller.
   */
  @NonNull
  public final MaterialButton grayButton;

  @NonNull
  public final MaterialButton lightButton;

  /**
   * titleText and contentText share a type, as do the two buttons, so a swapped pair compiles and
   * fills the wrong fields.
   */
  public TwoWayBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView contentText,
      @NonNull MaterialButton grayButton,
      @NonNull MaterialButton lightButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.grayButton = grayButton;
    this.lightButton = lightButton;
  }

  /**
   * Narrows the return type so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoWayBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams and inflate returns the
    // sheet's own root for bind.
    View root = inflater.inflate(R.layout.two_way_bottom_sheet, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the title and both buttons are absent, the message names text_title, because it is looked
   * up first.
   */
  @NonNull
  public static TwoWayBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.btn_gray;
      MaterialButton grayButton = ViewBindings.findChildViewById(rootView, id);
      if (grayButton == null) {
        break missingId;
      }

      id = R.id.btn_light;
      MaterialButton lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }
      // The root cast to ConstraintLayout happens only after all four lookups succeed.
      return new TwoWayBottomSheetBinding((ConstraintLayout) rootView, titleText, contentText,
          grayButton, lightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
