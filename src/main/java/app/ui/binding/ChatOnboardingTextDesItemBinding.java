/*
 * Holds the two text views of an onboarding choice item under a ConstraintLayout root: a title and
 * a DefaultSplitTextView description. bind looks up each child by id in a fixed order and builds
 * the binding only when both are found. Otherwise it throws, naming the resource of the first id
 * that was missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.DefaultSplitTextView;
import com.evnetra.welnezo.R;

public final class ChatOnboardingTextDesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final DefaultSplitTextView splitText;

  public ChatOnboardingTextDesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title,
      @NonNull DefaultSplitTextView splitText) {
    this.rootView = rootView;
    this.title = title;
    this.splitText = splitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOnboardingTextDesItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view it could not find. For example, a missing description leaves id at
    // text_choice_description.
    missingId: {
      id = R.id.text_choice;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text_choice_description;
      DefaultSplitTextView splitText = ViewBindings.findChildViewById(rootView, id);
      if (splitText == null) {
        break missingId;
      }
      return new ChatOnboardingTextDesItemBinding((ConstraintLayout) rootView, title, splitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
