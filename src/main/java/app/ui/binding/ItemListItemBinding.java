/*
 * Binds a list-item layout rooted at a ConstraintLayout with an ImageView, a TextView and an
 * OutlineTextView. bind looks the three children up in a fixed order: img_item, text_item_name,
 * then text_item_count. It stops at the first one it does not find and throws a
 * NullPointerException naming that resource. Only when all three exist is the root cast to
 * ConstraintLayout and the binding built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.item.OutlineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final OutlineTextView outlineText;

  @NonNull
  public final TextView title;

  public ItemListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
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

  @NonNull
  public static ItemListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if text_item_name is missing, the message names text_item_name and text_item_count
    // is never looked up.
    missingId: {
      id = R.id.img_item;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_item_name;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text_item_count;
      OutlineTextView outlineText = ViewBindings.findChildViewById(rootView, id);
      if (outlineText == null) {
        break missingId;
      }
      return new ItemListItemBinding((ConstraintLayout) rootView, icon, title, outlineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
