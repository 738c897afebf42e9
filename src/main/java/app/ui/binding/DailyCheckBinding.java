/*
 * Binds a daily check-in card: a title, a subtitle, a nested ConstraintLayout with a check-in
 * label and count, and a text view used as the receive-alarm button. bind() works on a view the
 * caller has already inflated. It walks the six children in a fixed order and hands them to the
 * constructor. getRoot() returns the outer layout held in rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class DailyCheckBinding implements ViewBinding {
  /**
   * Named rootLayout rather than rootView; getRoot() reads this field, and the constructor's first
   * argument fills it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  /**
   * This inner layout is a ConstraintLayout. The check-in text and count are still found by ID
   * from the outer root, so bind() works wherever they sit below it.
   */
  @NonNull
  public final ConstraintLayout layoutDailyCheck;

  @NonNull
  public final TextView textDailyCheck;

  @NonNull
  public final TextView textDailyCheckCount;

  @NonNull
  public final TextView btnReceiveAlarm;

  public DailyCheckBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView textTitle,
      @NonNull TextView textSubtitle,
      @NonNull ConstraintLayout layoutDailyCheck,
      @NonNull TextView textDailyCheck,
      @NonNull TextView textDailyCheckCount,
      @NonNull TextView btnReceiveAlarm) {
    this.rootLayout = rootLayout;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.layoutDailyCheck = layoutDailyCheck;
    this.textDailyCheck = textDailyCheck;
    this.textDailyCheckCount = textDailyCheckCount;
    this.btnReceiveAlarm = btnReceiveAlarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DailyCheckBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below. Because id
    // is updated before each search, it identifies the view that was absent.
    missingId: {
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

      id = R.id.layout_daily_check;
      ConstraintLayout layoutDailyCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyCheck == null) {
        break missingId;
      }

      id = R.id.text_daily_check;
      TextView textDailyCheck = ViewBindings.findChildViewById(rootView, id);
      if (textDailyCheck == null) {
        break missingId;
      }

      id = R.id.text_daily_check_count;
      TextView textDailyCheckCount = ViewBindings.findChildViewById(rootView, id);
      if (textDailyCheckCount == null) {
        break missingId;
      }

      id = R.id.btn_receive_alarm;
      TextView btnReceiveAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveAlarm == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout; a root of another type throws
      // ClassCastException here after all six children were found.
      return new DailyCheckBinding((ConstraintLayout) rootView, textTitle, textSubtitle,
          layoutDailyCheck, textDailyCheck, textDailyCheckCount, btnReceiveAlarm);
    }
    // For example, if the first four lookups succeed and text_daily_check_count is absent, id
    // still holds that ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
