/*
 * Binds a layout for an ending profile choice: a profile image, two description texts and a date.
 * bind() resolves the four children in order from a root that is already inflated and builds the
 * holder. A missing ID ends the lookups and becomes a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class EndingCollectionChoiceFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEndingProfileChoice;

  /**
   * Numbered after their view IDs, text_choice_description1 and text_choice_description3; these
   * are the only two description views this binding resolves.
   */
  @NonNull
  public final TextView textChoiceDescription1;

  @NonNull
  public final TextView textChoiceDescription3;

  @NonNull
  public final TextView textDate;

  public EndingCollectionChoiceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEndingProfileChoice,
      @NonNull TextView textChoiceDescription1,
      @NonNull TextView textChoiceDescription3,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.imgEndingProfileChoice = imgEndingProfileChoice;
    this.textChoiceDescription1 = textChoiceDescription1;
    this.textChoiceDescription3 = textChoiceDescription3;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndingCollectionChoiceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label gives one exit for every failed lookup, and id records which one failed because it
    // is assigned before each search.
    missingId: {
      id = R.id.img_ending_profile_choice;
      ImageView imgEndingProfileChoice = ViewBindings.findChildViewById(rootView, id);
      if (imgEndingProfileChoice == null) {
        break missingId;
      }

      id = R.id.text_choice_description1;
      TextView textChoiceDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textChoiceDescription1 == null) {
        break missingId;
      }

      id = R.id.text_choice_description3;
      TextView textChoiceDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (textChoiceDescription3 == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }
      // Runs only after all four children were found, and requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new EndingCollectionChoiceFragmentBinding((ConstraintLayout) rootView,
          imgEndingProfileChoice, textChoiceDescription1, textChoiceDescription3, textDate);
    }
    // For example, a layout without text_date reaches this line after three successful lookups,
    // and the message names text_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
