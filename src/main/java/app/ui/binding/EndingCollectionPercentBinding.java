/*
 * Holds typed references to the ending collection percent layout: a profile image, a percentage
 * text and a date text. inflate builds the ending_collection_percent layout without attaching it,
 * optionally adds it to the parent, and passes the root to bind. bind finds the three children in
 * order and returns the binding, or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class EndingCollectionPercentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEndingProfilePercent;

  @NonNull
  public final TextView textPercent;

  @NonNull
  public final TextView textDate;

  public EndingCollectionPercentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEndingProfilePercent,
      @NonNull TextView textPercent,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.imgEndingProfilePercent = imgEndingProfilePercent;
    this.textPercent = textPercent;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndingCollectionPercentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout parameters
    // while keeping the view detached until addView below.
    View root = inflater.inflate(R.layout.ending_collection_percent, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndingCollectionPercentBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still pointing at it. For example, if text_date is absent,
    // the first two lookups succeed and the message names text_date.
    missingId: {
      id = R.id.img_ending_profile_percent;
      ImageView imgEndingProfilePercent = ViewBindings.findChildViewById(rootView, id);
      if (imgEndingProfilePercent == null) {
        break missingId;
      }

      id = R.id.text_percent;
      TextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }
      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new EndingCollectionPercentBinding((ConstraintLayout) rootView,
          imgEndingProfilePercent, textPercent, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
