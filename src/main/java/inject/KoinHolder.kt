package inject

import koincontext.KoinContextHolder
import org.koin.core.Koin

interface KoinHolder {
    /**
     * Looks up the Koin instance from the context holder on every call.
     */
    fun getKoin(): Koin = KoinContextHolder.getContext().get()
}
