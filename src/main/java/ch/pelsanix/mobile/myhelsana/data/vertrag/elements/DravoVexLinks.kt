/*
 * Holds one optional private "self" link, which Gson fills through reflection even though it is a
 * val.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

class DravoVexLinks {

    @SerializedName("self")
    private val self: LinksItem? = null
}
