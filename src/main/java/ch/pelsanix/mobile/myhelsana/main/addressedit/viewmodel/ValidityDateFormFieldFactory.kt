/*
 * Builds the validity date field as a list of first-of-month dates at midnight. The list starts
 * addMonth months after the current month and holds totalMonths entries. For example, on the 17th
 * with addMonth 1 and totalMonths 3, the items are the first day of each of the next three months.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import android.content.Context
import java.util.ArrayList
import java.util.Calendar
import app.validation.Validator

class ValidityDateFormFieldFactory {
    fun createValidityDateField(
        context: Context,
        validator: Validator<ValidityDate>,
        addMonth: Int,
        totalMonths: Int
    ): ValidityDateFormField {
        val firstAssignableDate = Calendar.getInstance()

        val items = ArrayList<ValidityDate>()

        if (firstAssignableDate[Calendar.DAY_OF_MONTH] != 1) {
            // The field is moved back to the first of the current month before addMonth is
            // applied.
            firstAssignableDate[Calendar.DAY_OF_MONTH] = 1
        }

        // Time fields are zeroed so every item is exactly midnight and equal dates compare equal.
        firstAssignableDate[Calendar.HOUR_OF_DAY] = 0
        firstAssignableDate[Calendar.MINUTE] = 0
        firstAssignableDate[Calendar.SECOND] = 0
        firstAssignableDate[Calendar.MILLISECOND] = 0

        firstAssignableDate.add(Calendar.MONTH, addMonth)

        for (i in 0 until totalMonths) {
            // Calendar.time returns a new Date, so the following add does not change the stored
            // item.
            items += ValidityDate(firstAssignableDate.time)

            firstAssignableDate.add(Calendar.MONTH, 1)
        }

        return ValidityDateFormField(context, items, validator)
    }
}
