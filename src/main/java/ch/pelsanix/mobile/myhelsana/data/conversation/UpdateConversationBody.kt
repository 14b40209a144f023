package ch.pelsanix.mobile.myhelsana.data.conversation

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds only the hasNewMessage flag, with no default, so every caller must set it.
 */
data class UpdateConversationBody(
    @c_2("hasNewMessage")
    val hasNewMessage: Boolean
)
