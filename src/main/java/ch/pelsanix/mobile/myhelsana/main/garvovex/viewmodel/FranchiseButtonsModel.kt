/*
 * Holds the franchise options and the active choice as LiveData; setButtons always posts the
 * options but sets the active one only while it is still unset.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import app.information.FranchiseItemsWrapper

class FranchiseButtonsModel {
    val activeFranchise = MutableLiveData<Franchise>()
    val buttonList = MutableLiveData<List<FranchiseItemsWrapper>>()

    fun setButtons(
        buttonList: List<FranchiseItemsWrapper>,
        active: Franchise
    ) {
        this.buttonList.postValue(buttonList)

        // Only preselect a franchise if none has been chosen yet
        if (activeFranchise.value == null) {
            // If active matches no item, nothing is posted and activeFranchise stays null.
            for (e in buttonList) {
                if (active == e.franchise) {
                    activeFranchise.postValue(e.franchise)
                }
            }
        }
    }
}
