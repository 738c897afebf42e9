package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root and one exposed TextView; getRoot returns root.
 */
public final class TextPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  public TextPanelBinding(@NonNull ConstraintLayout root,
      @NonNull TextView text, @NonNull TextView text2, @NonNull TextView text3) {
    this.root = root;
    this.text = text3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
