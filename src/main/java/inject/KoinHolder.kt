/*
 * Gives implementers a default getKoin() that fetches Koin from the platform's default context.
 */
package inject

import org.koin.mp.KoinPlatformTools
import org.koin.core.Koin

interface KoinHolder {
    fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
