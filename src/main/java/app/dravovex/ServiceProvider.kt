/*
 * Wraps a service provider DTO. Most properties read the DTO on each access, but address and phone
 * are captured once at construction. Every property can be null.
 */
package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.BenefitServiceProviderGroup
import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import ch.pelsanix.mobile.myhelsana.data.vertrag.LeistungserbringerDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.PhoneNumberDto

class ServiceProvider(private val providerDto: LeistungserbringerDto) {

    val group: BenefitServiceProviderGroup?
        get() = providerDto.lerbGruppeMappedCode

    val name: String?
        get() = providerDto.name

    val title: Title?
        get() = providerDto.titel

    val firstName: String?
        get() = providerDto.vorname

    /**
     * Captured at construction, so a later reassignment of the DTO's address is not seen here.
     */
    val address: AdresseDto? = providerDto.lerbAddress

    val homepage: String?
        get() = providerDto.homepage

    val phone: PhoneNumberDto? = providerDto.phone

}
