package v2

import app.address.LocalityApi

import ch.pelsanix.mobile.myhelsana.data.address.LocalityDto

import locality.LocalityGroup

import io.reactivex.Single

class LocalitySearchImpl(
  private val localityService: LocalityApi
) : LocalitySearch {

  override fun searchLocalities(url: String, searchString: String): Single<LocalityGroup> {
    // Fixed query arguments go in positionally as strings, so their order must match
    // LocalityApi.searchLocalities.
    return localityService.searchLocalities(url, "getPlzOrt", searchString, "1", "200", "false")
      .map { dto: LocalityDto -> LocalityGroup(dto) }
  }

}
