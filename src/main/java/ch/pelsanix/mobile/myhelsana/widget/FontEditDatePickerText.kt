/*
 * Edit text that opens a DatePickerDialog when clicked, starting at the held date or, if there is
 * none, at today. The picked day is stored as the date property, and the InverseBindingListener,
 * when set, is told so that data binding can read the new value back. The paint also gets subpixel
 * positioning and linear scaling.
 */
package ch.pelsanix.mobile.myhelsana.widget

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.InverseBindingListener
import ch.pelsanix.myPelsanix.R
import java.util.Calendar
import java.util.Date

class FontEditDatePickerText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : AppCompatEditText(context, attrs, defStyleAttr) {
  var date: Date?
    get() = selectedDate
    set(date) { selectedDate = date }

  var listener: InverseBindingListener?
    get() = dateListener
    set(listener) { dateListener = listener }

  private var selectedDate: Date? = null
  private var dateListener: InverseBindingListener? = null

  init {
    paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG
    setOnClickListener { v: View -> showDatePicker(context, v) }
  }

  private fun showDatePicker(context: Context, v: View) {
    val cal = Calendar.getInstance()
    if (selectedDate != null) {
      cal.time = selectedDate
    }

    DatePickerDialog(context, R.style.PelsanixDatePickerDialogTheme, { view: DatePicker, year: Int, month: Int, day: Int ->
      onDatePicked(view, year, month, day)
    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) ).show()
  }

  private fun onDatePicked(view: DatePicker, year: Int, month: Int, day: Int) {
    val cal = Calendar.getInstance()
    // Month is zero-based in both DatePicker and Calendar, so it passes through as is. The time of
    // day stays at the current time, so a pick made at 14:05 gives that day at 14:05.
    cal.set(year, month, day)
    selectedDate = cal.time

    if (dateListener != null) {
      dateListener?.onChange()
    }
  }
}
