/*
 * Binds a one-text onboarding choice item: a ConstraintLayout root holding the title view with id
 * text_choice, the same id ChatOnboardingTextDesItemBinding uses for its title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class ChatOnboardingTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public ChatOnboardingTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOnboardingTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_choice;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast assumes the item root is a ConstraintLayout; a root of another type makes this
      // throw ClassCastException instead of the missing-view error.
      return new ChatOnboardingTextItemBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
