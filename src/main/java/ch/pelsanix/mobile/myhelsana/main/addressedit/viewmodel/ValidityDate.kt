package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import java.util.Date

/**
 * One date a change can take effect from, as offered by ValidityDateFormFieldFactory.
 */
data class ValidityDate(val date: Date)
