package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root, a second ConstraintLayout and a title TextView.
 */
public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes first here, before root, unlike the field order; callers must follow this
   * parameter order.
   */
  public TextRowBinding(@NonNull TextView titleText, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout secondaryLayout) {
    this.root = root;
    this.secondaryLayout = secondaryLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
