/*
 * Gives a spinner the two conversation types a user can choose, GENERAL then COMPLAINT, and labels
 * each with a localized string.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import android.content.Context

import app.spinner.SpinnerModel

import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import ch.pelsanix.myPelsanix.R

class ConversationTypeAdapter(private val context: Context) :
    SpinnerModel<ConversationType>(
        listOf(ConversationType.GENERAL, ConversationType.COMPLAINT),
        {
            /**
             * Any type other than the two listed gets an empty label.
             */
            when (it) {
                ConversationType.GENERAL -> context.getString(R.string.conversation_new_type_general)
                ConversationType.COMPLAINT -> context.getString(R.string.conversation_new_type_complaint)
                else -> ""
            }
        })
