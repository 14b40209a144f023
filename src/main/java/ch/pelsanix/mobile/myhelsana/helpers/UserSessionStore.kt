/*
 * Keeps the current whoami and token in memory only, so both start as null and are lost with the
 * instance, and provides fixed demo identities.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.data.auth.Whoami

class UserSessionStore : CredentialsStore {

    override var whoami: Whoami? = null
    override var token: String? = null

    companion object {

        /**
         * Full-access demo identity with the "myhelsana.user" role; basicDemoUser below differs in
         * role and contact details.
         */
        val demoUser = Whoami(
            subject = "A1031934",
            partnerid = "4856252",
            partnernr = "M4856252",
            mail = "email@demo.example",
            mobile = "0041790000000",
            roles = "myhelsana.user"
        )

        /**
         * Shares subject and partnerid with demoUser but has an empty policy number and phone
         * number.
         */
        val basicDemoUser = Whoami(
            subject = "A1031934",
            partnerid = "4856252",
            partnernr = "",
            mail = "basicuser@demo.example",
            mobile = "",
            roles = "myhelsana.basic"
        )
    }

}
