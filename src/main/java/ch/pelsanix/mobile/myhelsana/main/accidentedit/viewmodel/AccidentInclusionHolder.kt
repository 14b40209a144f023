/*
 * Holds the offered accident inclusion types and the selected one as LiveData; setButtons always
 * replaces the list but picks a selection only while none exists.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType

class AccidentInclusionHolder {

    val inclusionType = MutableLiveData<AccidentInclusionType>()

    val inclusionTypes = MutableLiveData<List<AccidentInclusionType>>()

    fun setButtons(buttonList: List<AccidentInclusionType>, active: AccidentInclusionType) {
        inclusionTypes.value = buttonList
        // On the first call, active is selected only if it appears in buttonList, otherwise the
        // selection stays null. Later calls keep the earlier choice even if the new list no longer
        // contains it.
        if (inclusionType.value == null) {
            for (b in buttonList) {
                if (active == b) inclusionType.value = b
            }
        }
    }

}
