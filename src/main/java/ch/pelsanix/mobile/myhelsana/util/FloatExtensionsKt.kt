package ch.pelsanix.mobile.myhelsana.util

import java.math.BigDecimal

// Rounds half up to the given number of decimal places.
@Suppress("DEPRECATION")
fun Float.roundToDecimals(decimalPlaces: Int) : Float =  BigDecimal(this.toDouble()).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toFloat()
