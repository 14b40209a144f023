/*
 * Contract for fetching benefit lists by partner ids, date range and optional date type, either
 * from cache or by forced reload; as a Refreshable, implementations also take part in refresh and
 * reset.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.benefit

import app.benefit.BenefitList
import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.DateType
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import java.util.Date
import io.reactivex.Observable
import app.refresh.Refreshable

interface BenefitRepository : Refreshable {
    fun getBenefits(
        partnerIds: List<String>,
        startDate: Date,
        endDate: Date,
        dateType: DateType?
    ): Observable<RxResult<BenefitList>>

    fun reloadBenefits(
        partnerIds: List<String>,
        startDate: Date,
        endDate: Date,
        dateType: DateType?
    ): Observable<RxResult<BenefitList>>
}
