/*
 * Holds one throttled LiveData of Amount, constructed with 500L, which CostShareViewModel posts
 * amounts into.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import costshare.Amount
import throttle.ThrottledLiveData

class DebouncedItemHolder {

    val debouncer = ThrottledLiveData<Amount>(500L)

}
