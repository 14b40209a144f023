/*
 * A navigation item whose integer identifier is both its item id and the key for its tab title.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.NavigationItem
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter

data class NavigationButtonSwitcherModel(
        val identifier: Int,
        val activeNavigationItem: MutableLiveData<Int>
) : NavigationItem<Int>(identifier, activeNavigationItem) {

    override fun getItemId(): Int = identifier

    /**
     * TextFormatter supplies the title text for this identifier, resolved with the given context.
     */
    override fun getTitle(context: Context) =
            TextFormatter.tabTitle(context, identifier)
}
