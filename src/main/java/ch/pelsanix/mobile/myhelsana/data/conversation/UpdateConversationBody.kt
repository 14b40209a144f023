/*
 * Request body that carries only a conversation's hasNewMessage flag.
 */
package ch.pelsanix.mobile.myhelsana.data.conversation

import com.google.gson.annotations.SerializedName

data class UpdateConversationBody(
    @SerializedName("hasNewMessage")
    val hasNewMessage: Boolean
)
