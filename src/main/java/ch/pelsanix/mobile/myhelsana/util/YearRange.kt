/*
 * Gives the current and previous year, read from the calendar on each access, and a span from the
 * start of last year to 23:59:59.999 on the last day of this year in the default time zone.
 */
package ch.pelsanix.mobile.myhelsana.util

import java.util.Calendar
import java.util.Date

object YearRange {
    /**
     * Computed once, when the object first loads, so it goes stale
     * after New Year while currentYear does not.
     */
    val startOfLastYear : Date = Calendar.getInstance().apply {
            set(Calendar.YEAR, this@YearRange.previousYear)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    val endOfCurrentYear : Date = Calendar.getInstance().apply {
            set(Calendar.YEAR, this@YearRange.currentYear)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 31)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.time

   /**
    * Getter-only, so the Date fields above can call it during initialization although it is
    * declared after them.
    */
   val currentYear : Int
        get() = Calendar.getInstance().get(Calendar.YEAR)

   val previousYear : Int
        get() = currentYear - 1
}
