/*
 * Binds a section title row. bind requires three TextViews, under text_title, text_subtitle and
 * text_more, in that order, and throws a NullPointerException naming the first one missing; the
 * binding keeps the root and one TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class HomeListSectionTitleGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the third constructor argument, which bind fills with the view found under text_more.
   */
  @NonNull
  public final TextView text;

  /**
   * text comes from the third argument; bind finds all three views before calling here.
   */
  public HomeListSectionTitleGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.text = text3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListSectionTitleGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_title;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }
      return new HomeListSectionTitleGridItemBinding((ConstraintLayout) rootView, text, text2, text3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
