/*
 * Reads a name from a string resource and derives initials from its words, so 'jane q doe' gives
 * 'JQ'. Empty words from repeated spaces are skipped.
 */
package app.partner

import android.app.Application
import ch.pelsanix.myPelsanix.R

class PersonInitials(private val application: Application) : NameProvider {

    override val fullName: String
        get() = application.getString(R.string.basic_more_person_name)

    override val initials: String
        get() = fullName
            .split(' ')
            .mapNotNull { it.firstOrNull()?.toString() }
            .reduce { acc, s -> acc + s }
            .take(2)
            .uppercase()
}
