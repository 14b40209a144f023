package settings

import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.myPelsanix.R

/**
 * Keeps the settings switches and the stored preferences in step; prefs supplies the initial
 * switch states.
 */
class SettingsViewModel(
    private val prefs: AppPreferences
    ) : ViewModel() {

    /**
     * Observable close event
     */
    val closeEvent = SingleEventLiveData<Void>()

    /**
     * Observable presentation mode switch state
     */
    val presentationModeState = MutableLiveData<Boolean>()

    /**
     * Observable auto login mode switch state
     */
    val autoLoginState = MutableLiveData<Boolean>()

    /**
     * Both switch LiveData are created without a value, so the UI gets its first states only from
     * this call.
     */
    fun loadSwitchStates() {
        // set states of switches after retrieving values from preferences
        presentationModeState.setValue(prefs.isPresentationMode)
        autoLoginState.setValue(prefs.isAutoLogin)
    }

    /**
     * Matches the CompoundButton.OnCheckedChangeListener signature. The preference is written
     * first, then the LiveData; a switch with any other id is ignored.
     */
    fun onSwitchChanged(switch: CompoundButton, checked: Boolean) {
        // current switch: presentation mode
        if (switch.id == R.id.presentationModeSwitch) {
            // modify state in app preferences
            prefs.isPresentationMode = checked
            // modify state of this liveData to set the switch accordingly in UI
            presentationModeState.setValue(checked)
        }

        // current switch: auto login mode
        if (switch.id == R.id.autoLoginSwitch) {
            // modify state in app preferences
            prefs.isAutoLogin = checked
            // modify state of this liveData to set the switch accordingly in UI
            autoLoginState.setValue(checked)
        }
    }

    /**
     * Sends a call to the close event in this viewmodel.
     */
    fun onCloseClick() {
        closeEvent.clearValue()
    }
}
