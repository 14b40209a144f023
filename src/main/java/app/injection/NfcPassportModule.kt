/*
 * Builds the NFC passport screen's view model together with an optional photo callback, created by
 * reflection from a class the caller picks. Dagger runs createPassportPhotoSaveCallback while
 * resolving createNfcViewModel. That view model also takes the NFC state and tag use cases, the
 * passport image save use case, the MRZ scanning session and a DispatchersProvider from the
 * component. The imported ImageCallback is used throughout under the alias
 * PassportPhotoSaveCallback.
 */
package app.injection

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dispatchers.DispatchersProvider
import io.gallero.sdk.exceptions.nfc.NfcConfigurationException
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import io.gallero.sdk.ui.view.nfc.ImageCallback as PassportPhotoSaveCallback
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel2
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase

/**
 * A null class is allowed and yields a null callback, which is handed on to NfcPassportViewModel2 as is.
 */
@Module
class NfcPassportModule(private val passportPhotoSaveCallbackClass: Class<out PassportPhotoSaveCallback>?) {

    @CheckResult
    @Provides
    @Throws(NfcConfigurationException::class)
    fun createPassportPhotoSaveCallback(): PassportPhotoSaveCallback? {
        return try {
            // Each time the provider runs, a new callback is built through the no-argument
            // constructor; with no class set the ?. chain yields null.
            passportPhotoSaveCallbackClass?.getDeclaredConstructor()?.newInstance()
        } catch (e: NoSuchMethodException) {
            // Only a missing no-argument constructor becomes this configuration error; other
            // reflective exceptions, such as from an abstract class or a throwing constructor,
            // pass through unchanged.
            throw NfcConfigurationException(
                "Cannot instantiate callback: " +
                        "make sure that class implementing io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback " +
                        "is static (java) or non-inner (Kotlin), " +
                        "has default (empty) constructor and does not touch members of enclosing method or class. " +
                        "See example: https://github.com/doo/gallero-sdk-example-android/" +
                        "blob/master/ready-to-use-ui-demo/" +
                        "rtu_ui_components/src/main/java/io/gallero/example/MainActivity.kt"
            )
        }
    }

    /**
     * The MrzScanningSession comes from the component, for example the instance MrzScanningModule
     * returns, so this view model sees the same session object as the other consumers of that
     * binding.
     */
    @CheckResult
    @Provides
    fun createNfcViewModel(checkNfcStateUseCase: CheckNfcStateUseCase,
                           processNfcTagUseCase: ProcessNfcTagUseCase,
                           saveNfcPassportImageUseCase: SaveNfcPassportImageUseCase,
                           passportPhotoSaveCallback: PassportPhotoSaveCallback?,
                           mrzScanningSession: MrzScanningSession,
                           dispatchersProvider: DispatchersProvider
    ): ViewModel =
        NfcPassportViewModel2(
            checkNfcStateUseCase,
            processNfcTagUseCase,
            saveNfcPassportImageUseCase,
            passportPhotoSaveCallback,
            mrzScanningSession,
            dispatchersProvider
        )

}
