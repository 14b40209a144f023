/*
 * A named, parcelable list of WorkflowStep entries, kept in order. Both the list and the name
 * default to empty.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Workflow(
    val steps: List<WorkflowStep> = listOf(),
    val name: String = ""
) : Parcelable
