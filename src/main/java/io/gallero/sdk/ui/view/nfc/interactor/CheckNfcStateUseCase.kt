/*
 * Reports the device's NFC adapter state as a cold flow of exactly one value: NO_HARDWARE when
 * there is no default adapter, READY when it is enabled, and DISABLED otherwise. Each collection
 * queries the adapter again.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.content.Context
import android.nfc.NfcAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class CheckNfcStateUseCase(private val context: Context) {

    fun checkNfcState(): Flow<NfcAdapterState> {
        return flow {
            val adapter = NfcAdapter.getDefaultAdapter(context)
            val state = when {
                adapter == null -> NfcAdapterState.NO_HARDWARE
                adapter.isEnabled -> NfcAdapterState.READY
                else -> NfcAdapterState.DISABLED
            }
            emit(state)
        }.take(1)
    }
}
