/*
 * Gson-mapped implementation of ExistingPendenzSchema that reads its links from the "_links" JSON
 * key.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.elements.OrdersResponseLinks
import com.google.gson.annotations.SerializedName

/**
 * This is not a data class, so equality is by identity.
 */
class ExistingPendenzDto (

    @SerializedName("_links")
    override val links: OrdersResponseLinks?,

    @SerializedName("size")
    override val size: Int?

) : ExistingPendenzSchema
