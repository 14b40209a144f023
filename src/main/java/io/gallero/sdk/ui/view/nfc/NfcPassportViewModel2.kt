/*
 * Runs a passport chip reading flow driven by a state machine held in `state`. MRZ results from
 * the scanning session supply the document code, date of birth and date of expiry, which are
 * stored as the key in `messages`; the state then moves from MRZ to NFC_READY. A tag arriving in
 * NFC_READY or ERROR is read with that key on the background dispatcher. The read data is mapped
 * into a result record, after an optional photo save, and sent as an event, while failures set an
 * error state or emit an error event. Back presses and `reset` move the state back so that
 * scanning can resume.
 */
package io.gallero.sdk.ui.view.nfc

import android.net.Uri
import android.nfc.Tag
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.mrzscanner.model.MRZFieldName
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.nfcscanner.passport.NFCDatagroupDG1FieldName
import io.gallero.nfcscanner.passport.NFCDatagroupDG2FieldName
import io.gallero.nfcscanner.passport.PassportNfcData
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase
import io.gallero.sdk.ui.view.nfc.interactor.NfcAdapterState
import io.gallero.sdk.ui.view.nfc.interactor.NfcPassportException
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase
import dispatchers.DispatchersProvider
import passport.Dg1ScanningResult
import passport.NfcPassportScanningResult
import passport.PassportImageData
import passport2.PassportNfcKey
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel
import logging.LoggerFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NfcPassportViewModel2(
    private val checkNfcStateUseCase: CheckNfcStateUseCase,
    private val processNfcTagUseCase: ProcessNfcTagUseCase,
    private val saveNfcPassportImageUseCase: SaveNfcPassportImageUseCase,
    private val passportPhotoSaveCallback: ImageCallback?,
    private val mrzScanningSession: MrzScanningSession,
    private val dispatchersProvider: DispatchersProvider
) : ViewModel(), NfcPassportViewModel {

    private val eventChannel = UiEventChannel()

    val events: SharedFlow<CameraEvent>
        get() = eventChannel.events

    /**
     * MRZ dates must be in day.month.two-digit-year form, for example "07.03.91"; any other form
     * throws ParseException and the MRZ result is dropped. SimpleDateFormat places a two-digit
     * year in the century window around the time of parsing.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.GERMAN)

    /**
     * This is a placeholder until an MRZ result is accepted. Tags are read only in NFC_READY or
     * ERROR, and those states are reached only after a key has been written here.
     */
    override val messages: MutableStateFlow<PassportNfcKey> = MutableStateFlow(PassportNfcKey("", Date(), Date()))
    override val nfcAdapterState: MutableStateFlow<NfcAdapterState> = MutableStateFlow(NfcAdapterState.UNKNOWN)
    override val state: MutableStateFlow<NfcPassportState> = MutableStateFlow(NfcPassportState.MRZ)

    /**
     * This defaults to false, so the photo is not written out unless `setSaveEnabled(true)` is
     * called before the tag is read.
     */
    private var saveEnabled = false

    /**
     * Both collectors run in viewModelScope and are cancelled when the ViewModel is cleared.
     */
    init {
        mrzScanningSession.resultFlow.onEach {
            processMrzResult(it)
        }.launchIn(viewModelScope)
        updateNfcState()
    }

    private fun findDg1Value(extract: PassportNfcData, type: NFCDatagroupDG1FieldName): String? =
        extract.dg1Data?.find { it.key == type }?.value

    /**
     * A DG2 value of "3" gives 3, and an empty value or a missing field gives null.
     */
    private fun findDg2IntValue(extract: PassportNfcData, type: NFCDatagroupDG2FieldName): Int? =
        extract.dg2Data?.find { it.key == type }?.value?.let { if (it.isEmpty()) null else it.toInt() }

    /**
     * DG1 fields that are absent come out null. Only the three check-digit fields that use
     * `takeIf` are turned into Int, and an empty value there becomes null instead of failing; the
     * other fields stay as strings. Every DG2 field goes through findDg2IntValue.
     */
    private fun buildPassportRecord(passportNfcData: PassportNfcData, photoImageUri: Uri?): NfcPassportScanningResult {
        val dg1 = Dg1ScanningResult(
            documentType = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.DocumentType),
            issuingStateOrOrganization = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.IssuingStateOrOrganization),
            documentNumber = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.DocumentNumber),
            checkDigitDocNumber = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitDocNumber)?.takeIf { it.isNotEmpty() }?.toInt(),
            optionalData = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.OptionalData),
            optionalData2 = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.OptionalData2),
            dateOfBirth6Digit = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.DateOfBirth6Digit),
            checkDigitDateOfBirth = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitDateOfBirth),
            sex = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.Sex),
            dateOfExpiry = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.DateOfExpiry),
            checkDigitExpiryDate = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitExpiryDate),
            nationality = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.Nationality),
            checkDigitComposite = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitComposite)?.takeIf { it.isNotEmpty() }?.toInt(),
            nameOfDocumentHolder = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.NameOfDocumentHolder),
            checkDigitOptionalData = findDg1Value(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitOptionalData)?.takeIf { it.isNotEmpty() }?.toInt()
        )

        val dg2 = PassportImageData(
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.NumberOfImages),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.Version),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.LengthOfRecord),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.NumberOfFacialImages),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.FacialRecordDataLength),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.NumberOfFeaturePoints),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.Gender),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.EyeColor),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.HairColor),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.FeatureMask),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.Expression),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.PoseAngle),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.PoseAngleUncertainty),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.FaceImageType),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.ImageDataType),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.ImageWidth),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.ImageHeight),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.ImageColorspace),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.SourceType),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.DeviceType),
            findDg2IntValue(passportNfcData, NFCDatagroupDG2FieldName.Quality),
        )
        return NfcPassportScanningResult(dg1, dg2, photoImageUri)
    }

    private fun processMrzResult(mrzResult: MRZRecognitionResult) {
        viewModelScope.launch {
            // The state is checked inside the coroutine, so once one result has moved the state to
            // NFC_READY, later results are ignored until back or reset returns it to MRZ.
            if (state.value == NfcPassportState.MRZ) {
                val documentCode = mrzResult.fields.find { it.name == MRZFieldName.DocumentCode }?.value
                val dateOfBirthStr = mrzResult.fields.find { it.name == MRZFieldName.DateOfBirth }?.value
                val dateOfExpiryStr = mrzResult.fields.find { it.name == MRZFieldName.DateOfExpiry }?.value
                // All three fields are needed to build the key; a result missing any of them is
                // silently skipped.
                if (documentCode != null && dateOfBirthStr != null && dateOfExpiryStr != null) {
                    try {
                        val dateOfBirth = dateFormat.parse(dateOfBirthStr)
                        val dateOfExpiry = dateFormat.parse(dateOfExpiryStr)
                        val pKey = PassportNfcKey(documentCode, dateOfBirth, dateOfExpiry)
                        // Leaving MRZ here stops further MRZ results from overwriting the key. The
                        // MrzProcessed event is sent after the key is stored.
                        state.value = NfcPassportState.NFC_READY
                        messages.value = pKey
                        sendEvent(NfcScanState.MrzProcessed(mrzResult))
                    } catch (e: ParseException) {
                        // Ignore invalid mrz
                    }
                }
            }
        }
    }

    /**
     * A LICENSE_ERROR only emits ErrorEvent and leaves the state at LOADING_DATA, so further tags
     * are ignored until reset. AUTH_ERROR also blocks tags, and reset then sends the flow back to
     * MRZ for a fresh key. ERROR lets the next tag retry directly with the same key.
     */
    private fun processNfcError(it: Throwable) {
        LoggerFactory.getLogger().logException(it)
        if (it is NfcPassportException && it.type == PassportNfcLoadErrorType.LICENSE_ERROR) {
            viewModelScope.launch {
                sendEvent(UiEvent.ErrorEvent)
            }
        } else if (it is NfcPassportException && it.type == PassportNfcLoadErrorType.AUTHENTICATE_FAIL) {
            state.value = NfcPassportState.AUTH_ERROR
        } else {
            state.value = NfcPassportState.ERROR
        }
    }

    /**
     * The callback receives the image even when it is null. On success the state stays
     * LOADING_DATA, so further tags are ignored until back or reset.
     */
    private fun processPassportNfcData(data: PassportNfcData) {
        val image = data.dg2Image
        passportPhotoSaveCallback?.accept(image)

        // With no image or saving disabled, the record is sent at once with a null Uri. Otherwise
        // it is sent only after the save flow yields a Uri, and a failed save goes through
        // processNfcError like a read error.
        if (image == null || !saveEnabled) {
            viewModelScope.launch {
                sendEvent(NfcScanState.NfcScanned(buildPassportRecord(data, null)))
            }
        } else {
            saveNfcPassportImageUseCase.saveNfcPassportImage(image)
                .flowOn(dispatchersProvider.background()).catch {
                    processNfcError(it)
                }
                .onEach { uri ->
                    sendEvent(NfcScanState.NfcScanned(buildPassportRecord(data, uri)))
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * This is called from init and from reset. Each call starts a collector that mirrors adapter
     * state updates into `nfcAdapterState`.
     */
    private fun updateNfcState() {
        checkNfcStateUseCase.checkNfcState().onEach {
            nfcAdapterState.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * This always returns true. The first back press returns to MRZ; pressing back while already
     * in MRZ sends CancelEvent instead.
     */
    override fun canGoBack(): Boolean {
        if (state.value != NfcPassportState.MRZ) {
            state.value = NfcPassportState.MRZ
        } else {
            viewModelScope.launch {
                sendEvent(UiEvent.CancelEvent)
            }
        }
        return true
    }

    fun processNfcTag(tag: Tag) {
        when (state.value) {
            // NFC_READY is the first attempt and ERROR is a retry. In MRZ there is no key yet, and
            // in LOADING_DATA or AUTH_ERROR tags are dropped.
            NfcPassportState.NFC_READY, NfcPassportState.ERROR -> {
                messages.value?.let { key ->
                    state.value = NfcPassportState.LOADING_DATA
                    // Extraction and its upstream run on the background dispatcher. The catch and
                    // onEach handlers run in viewModelScope's context, where state changes and
                    // events are made.
                    processNfcTagUseCase.extract(tag, key).flowOn(dispatchersProvider.background())
                        .catch {
                            processNfcError(it)
                        }.onEach {
                            processPassportNfcData(it)
                        }.launchIn(viewModelScope)
                }
            }
            else -> {
                // ignore
            }
        }
    }

    override fun setSaveEnabled(enabled: Boolean) {
        this.saveEnabled = enabled
    }

    /**
     * For example, AUTH_ERROR becomes MRZ because the key itself was rejected, while ERROR,
     * LOADING_DATA or NFC_READY all become NFC_READY and reuse the stored key. MRZ stays MRZ.
     */
    override fun reset() {
        state.value = when (state.value) {
            NfcPassportState.AUTH_ERROR -> NfcPassportState.MRZ
            NfcPassportState.MRZ -> NfcPassportState.MRZ
            else -> NfcPassportState.NFC_READY
        }

        updateNfcState()
    }

    /**
     * This suspends on the channel's emit, so the non-suspending callers wrap it in
     * `viewModelScope.launch`.
     */
    suspend fun <T : CameraEvent> sendEvent(event: T) {
        eventChannel.emit(event)
    }
}
