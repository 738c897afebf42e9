/*
 * Holds typed references to an event banner item: an icon, a tag text, a title and a subtitle,
 * looked up in a view the caller has already inflated. The field names differ from the layout IDs:
 * icon comes from img_icon, tagText from text_tag, titleText from text_title and subtitleText from
 * text_subtitle.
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

public final class EventBannerItemBinding implements ViewBinding {
  /**
   * Named rootLayout rather than rootView; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public EventBannerItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView icon,
      @NonNull TextView tagText,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.tagText = tagText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EventBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out here, and the throw below names that
    // ID.
    missingId: {
      id = R.id.img_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EventBannerItemBinding((ConstraintLayout) rootView, icon, tagText, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
