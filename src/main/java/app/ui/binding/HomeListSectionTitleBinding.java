/*
 * Binds a section heading row with a title, a subtitle and a "more" text, all required children of
 * a ConstraintLayout root. bind looks them up in that order and builds the binding only if all
 * three exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class HomeListSectionTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textMore;

  public HomeListSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle,
      @NonNull TextView textSubtitle,
      @NonNull TextView textMore) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textMore = textMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    // text_title and text_subtitle are optional in HomeDefaultSectionItemBinding but mandatory
    // here. A heading root lacking text_subtitle fails even when text_more is present.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }
      // Returned only after three successful lookups, so no field of the result is null.
      return new HomeListSectionTitleBinding((ConstraintLayout) rootView, textTitle, textSubtitle,
          textMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
