/*
 * Read-only view of a BankDataDto; each property getter forwards to the wrapped DTO.
 */
package app.information

import ch.pelsanix.mobile.myhelsana.data.information.BankDataDto

class BankDataWrapper(private val dto: BankDataDto) {
    val address get() = dto.address
    val bankType get() = dto.bankType
    val financialInstitution get() = dto.financialInstitution
}
