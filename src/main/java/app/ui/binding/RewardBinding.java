/*
 * Holds the views of a reward layout: a ConstraintLayout root, a MaterialButton and two TextViews.
 * It has only a constructor, so the caller must locate each view itself before creating it, and
 * getRoot returns the root passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class RewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView subText;

  public RewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton,
      @NonNull TextView coinText,
      @NonNull TextView subText) {
    // The four assignments store the references exactly as given, without lookup or validation.
    // The binding is only as complete as the arguments the caller supplies.
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.coinText = coinText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
