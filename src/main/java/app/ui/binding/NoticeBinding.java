/*
 * Holds the views of a notice sheet rooted in a LinearLayout: a detail button, an image and a
 * "don't show again" text. There is no bind() or inflate(), so a caller must find the three views
 * itself and pass them to the constructor, which stores them as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class NoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton detailButton;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView noShowText;

  public NoticeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton detailButton,
      @NonNull ShapeableImageView imageView,
      @NonNull TextView noShowText) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.imageView = imageView;
    this.noShowText = noShowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
