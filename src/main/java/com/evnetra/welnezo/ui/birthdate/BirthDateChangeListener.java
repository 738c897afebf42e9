/*
 * Forwards each DatePicker date change, unchanged, to BirthDateSettingView.onDateChanged along
 * with the held view.
 */
package com.evnetra.welnezo.ui.birthdate;

import android.widget.DatePicker;

public final class BirthDateChangeListener implements DatePicker.OnDateChangedListener {
    public final BirthDateSettingView view;

    public BirthDateChangeListener(BirthDateSettingView birthDateSettingView) {
        this.view = birthDateSettingView;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based per DatePicker, so picking 5 March 1990 arrives as (1990, 2,
        // 5).
        BirthDateSettingView.onDateChanged(this.view, year, monthOfYear, dayOfMonth);
    }
}
