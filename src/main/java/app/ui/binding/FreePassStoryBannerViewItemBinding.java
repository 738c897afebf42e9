/*
 * Holds typed references to a banner item with a Lottie animation view, a title and a subtitle,
 * taken from a view the caller has already inflated. bind finds the three children in order and
 * either returns the binding or throws naming the first missing resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evnetra.welnezo.R;

public final class FreePassStoryBannerViewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  public FreePassStoryBannerViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimView,
      @NonNull TextView textTitle,
      @NonNull TextView textSubtitle) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreePassStoryBannerViewItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set. For example, a missing subtitle reports
    // text_subtitle after the animation view and the title were found.
    missingId: {
      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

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
      // Requires a ConstraintLayout root; any other root type throws ClassCastException at this
      // cast.
      return new FreePassStoryBannerViewItemBinding((ConstraintLayout) rootView, lottieAnimView,
          textTitle, textSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
