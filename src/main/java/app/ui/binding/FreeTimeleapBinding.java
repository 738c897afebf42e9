/*
 * Holds direct references to one screen's views: a ConstraintLayout root, a MaterialButton, a
 * BottomEpisodeLayout and two TextViews. The constructor takes views the caller has already
 * located, and getRoot hands back the container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.welnezo.ui.common.BottomEpisodeLayout;
import com.google.android.material.button.MaterialButton;

public final class FreeTimeleapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nextEpisodeButton;

  @NonNull
  public final BottomEpisodeLayout episodeLayout;

  @NonNull
  public final TextView nowText;

  @NonNull
  public final TextView titleText;

  public FreeTimeleapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton nextEpisodeButton,
      @NonNull BottomEpisodeLayout episodeLayout,
      @NonNull TextView nowText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nextEpisodeButton = nextEpisodeButton;
    this.episodeLayout = episodeLayout;
    this.nowText = nowText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
