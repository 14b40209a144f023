package v2

import locality.LocalityGroup

import io.reactivex.Single

interface LocalitySearch {

    /**
     * Each DTO in the response is mapped to a LocalityGroup; url selects the endpoint.
     */
    fun searchLocalities(url: String, searchString: String): Single<LocalityGroup>
}
