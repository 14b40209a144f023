package v2

import locality.LocalityGroup as Locality

import io.reactivex.Single

interface LocalitySearch {

    /**
     * Each DTO in the response is mapped to a Locality; url selects the endpoint.
     */
    fun searchLocalities(url: String, searchString: String): Single<Locality>
}
