/*
 * Shows a currency code and an amount formatted by MoneyFormat without fraction digits, in two
 * text views inflated from view_money.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import ch.pelsanix.myPelsanix.R
import app.dravovex.AmountWithCurrency

class MoneyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val currencyView: TextView
    private val moneyValueView: TextView

    init {
        val layout = RelativeLayout.inflate(context, R.layout.view_money, this)
        // requireViewById throws if the layout lacks either id, so a broken layout fails at
        // construction.
        currencyView = layout.requireViewById(R.id.currency)
        moneyValueView = layout.requireViewById(R.id.moneyValue)
    }

    fun setMoney(value: AmountWithCurrency) {
        currencyView.text = value.currency
        // A null amount leaves the value text empty while the currency still shows.
        moneyValueView.text = value.amount?.let { MoneyFormat.formatMoneyWithoutFraction(it) }
        invalidate()
        requestLayout()
    }
}
