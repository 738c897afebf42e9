/*
 * Lets the user pick a birth date and accepts it only if it lies more than 14 years back. The view
 * inflates its own layout and starts the DatePicker at 1990-01-01, capped at the current time.
 * Each picker change goes through onDateChanged, which stores a zero-padded "yyyy-MM-dd" string,
 * parses it back and toggles the warning and the confirm button. The confirm button hands the
 * stored string to onNext.
 */
package com.evnetra.welnezo.ui.birthdate

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("ViewConstructor")
class BirthDateSettingView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0) {
    private val datePicker: DatePicker by lazy {
        findViewById(R.id.date_picker)
    }

    private val textWarning: TextView by lazy {
        findViewById(R.id.text_warning)
    }

    private val imageWarning: ImageView by lazy {
        findViewById(R.id.image_warning)
    }

    private val btnCompletedYear: MaterialButton by lazy {
        findViewById(R.id.btn_completed_year)
    }

    var onNext: (String) -> Unit = {}
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Matches the picker's starting date, so onNext receives "1990-01-01" if the user never
     * changes the picker.
     */
    private var birthDate: String = formatDate(1990, 1, 1)

    companion object {
        fun formatDate(year: Int, month: Int, day: Int): String {
            // Pads month and day to two digits, so (2005, 3, 7) gives "2005-03-07", which
            // dateFormat can parse back.
            return "$year-${"%02d".format(month)}-${"%02d".format(day)}"
        }

        @JvmStatic
        fun onDateChanged(
            view: BirthDateSettingView,
            year: Int,
            month: Int,
            day: Int,
        ) {
            val dateFormat = view.dateFormat
            // DatePicker months are zero-based
            view.birthDate = formatDate(year, month + 1, day)
            // The parsed Date is local midnight of the chosen day, which is compared with the
            // current time shifted back.
            val date = dateFormat.parse(view.birthDate)
            if (date == null) {
                Toast.makeText(view.context, R.string.common_toast_title_error, Toast.LENGTH_SHORT).show()
                return
            }
            // The birth date must lie more than 14 years back
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -14)
            val today = calendar.time.time
            val inputDate = date.time
            // A birth date exactly 14 years back passes: its midnight lies before that same day's
            // current clock time minus 14 years.
            val isCompletedYear = today - inputDate > 0
            if (isCompletedYear) {
                view.imageWarning.visibility = View.GONE
                view.textWarning.visibility = View.GONE
            } else {
                view.imageWarning.visibility = View.VISIBLE
                view.textWarning.visibility = View.VISIBLE
            }
            view.btnCompletedYear.isEnabled = isCompletedYear
        }
    }

    init {
        inflate(context, R.layout.birth_date_setting_layout, this)
        val calendar = Calendar.getInstance()
        val today = calendar.time
        with(calendar) {
            birthDate = formatDate(1990, 1, 1)
        }
        datePicker.apply {
            // Keeps focus off the picker's inner fields, so they cannot be edited by typing.
            descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            maxDate = today.time
            // Month 0 is January here; the listener runs only on later changes, not for this
            // starting date.
            init(1990, 0, 1) { _, year, month, day ->
                onDateChanged(this@BirthDateSettingView, year, month, day)
            }
        }
        // Sends the last string stored by onDateChanged, not values read from the picker at click
        // time.
        btnCompletedYear.setOnClickListener {
            onNext(birthDate)
        }
    }
}
