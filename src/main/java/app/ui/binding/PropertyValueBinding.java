/*
 * Binds a ConstraintLayout row made of a PropertyView and four TextViews, for the name, value, max
 * value and unit. bind finds each child by id, stopping at the first one not found. It throws with
 * that id's resource name, or else constructs the binding with all five children and the cast
 * root. There is no inflate method here, so the caller must supply a view that is already
 * inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.PropertyView;
import com.evnetra.welnezo.R;

public final class PropertyValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PropertyView propertyView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView unitText;

  public PropertyValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull PropertyView propertyView,
      @NonNull TextView nameText,
      @NonNull TextView valueText,
      @NonNull TextView maxValueText,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.propertyView = propertyView;
    this.nameText = nameText;
    this.valueText = valueText;
    this.maxValueText = maxValueText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyValueBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one id variable and one labelled block. Each null check breaks out
    // with id still set to the failed lookup. For example, if text_value and text_unit were both
    // absent, the message would name text_value, because the search stops there.
    missingId: {
      id = R.id.property_view;
      PropertyView propertyView = ViewBindings.findChildViewById(rootView, id);
      if (propertyView == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.text_max_value;
      TextView maxValueText = ViewBindings.findChildViewById(rootView, id);
      if (maxValueText == null) {
        break missingId;
      }

      id = R.id.text_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }
      // Constructor argument order has to match the parameter list exactly. Four of the arguments
      // are TextViews, so swapping two of them would still compile but would wire the wrong text
      // field.
      return new PropertyValueBinding((ConstraintLayout) rootView, propertyView, nameText,
          valueText, maxValueText, unitText);
    }
    // The exception is only reached by a break. The successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
