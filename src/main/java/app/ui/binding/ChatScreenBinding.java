package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.app.core.views.common.ActionToastLayout;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.GotItToastLayout;
import com.evnetra.app.core.views.common.TimerProgressBar;
import com.evnetra.app.core.views.recycler.BottomFadingRecyclerView;
import com.evnetra.welnezo.ui.chat.ChatInputView;
import com.evnetra.welnezo.ui.common.ExpandedMenuLayout;

/**
 * Binding for the chat screen, holding twenty-eight views besides root. The constructor assigns
 * them all without checks.
 */
public final class ChatScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ActionToastLayout toastView;

  @NonNull
  public final View dimView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ChatInputView inputView;

  /**
   * composeTop and composeBottom are separate ComposeViews, and each hosts its own composition.
   */
  @NonNull
  public final ComposeView composeTop;

  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ExpandedMenuLayout menuLayout;

  /**
   * A ViewStub removes itself from the hierarchy once inflated. After inflate(), this field no
   * longer refers to a view on screen, so use the inflated view instead.
   */
  @NonNull
  public final ViewStub stubTop;

  @NonNull
  public final ViewStub stubBottom;

  @NonNull
  public final GotItToastLayout gotItToast;

  /**
   * A ConstraintLayout Group sets the visibility of its referenced views, so it can override
   * visibility set on those views directly.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ShapeableImageView shapeImageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ShapeableImageView shapeImageTwo;

  @NonNull
  public final ShapeableImageView shapeImageThree;

  @NonNull
  public final ShapeableImageView shapeImageFour;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final BottomFadingRecyclerView fadingRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TimerProgressBar timerProgress;

  @NonNull
  public final ActionToolbar actionToolbar;

  @NonNull
  public final View dividerBottom;

  /**
   * Parameters are positional, and many share a type (four ShapeableImageView, several View and
   * ImageView). A swap still compiles and binds the wrong view, so keep this order matched to the
   * fields.
   */
  public ChatScreenBinding(@NonNull CoordinatorLayout root,
      @NonNull ActionToastLayout toastView, @NonNull View dimView, @NonNull View dividerView,
      @NonNull ImageView imageView, @NonNull ChatInputView inputView,
      @NonNull ComposeView composeTop, @NonNull ComposeView composeBottom,
      @NonNull ProgressBar progressBar, @NonNull ExpandedMenuLayout menuLayout,
      @NonNull ViewStub stubTop, @NonNull ViewStub stubBottom,
      @NonNull GotItToastLayout gotItToast, @NonNull Group group, @NonNull View overlayView,
      @NonNull ShapeableImageView shapeImageOne, @NonNull ImageView imageTwo,
      @NonNull View emptyView, @NonNull ShapeableImageView shapeImageTwo,
      @NonNull ShapeableImageView shapeImageThree, @NonNull ShapeableImageView shapeImageFour,
      @NonNull ImageView imageThree, @NonNull BottomFadingRecyclerView fadingRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TimerProgressBar timerProgress,
      @NonNull ActionToolbar actionToolbar, @NonNull View dividerBottom) {
    this.root = root;
    this.toastView = toastView;
    this.dimView = dimView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.inputView = inputView;
    this.composeTop = composeTop;
    this.composeBottom = composeBottom;
    this.progressBar = progressBar;
    this.menuLayout = menuLayout;
    this.stubTop = stubTop;
    this.stubBottom = stubBottom;
    this.gotItToast = gotItToast;
    this.group = group;
    this.overlayView = overlayView;
    this.shapeImageOne = shapeImageOne;
    this.imageTwo = imageTwo;
    this.emptyView = emptyView;
    this.shapeImageTwo = shapeImageTwo;
    this.shapeImageThree = shapeImageThree;
    this.shapeImageFour = shapeImageFour;
    this.imageThree = imageThree;
    this.fadingRecyclerView = fadingRecyclerView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timerProgress = timerProgress;
    this.actionToolbar = actionToolbar;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
