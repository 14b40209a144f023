package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.data.auth.Whoami

class UserSessionStore : CredentialsStore {

    /**
     * Both start null, so a fresh store reads as logged out.
     */
    override var whoami: Whoami? = null
    override var token: String? = null

    companion object {

        val demoUser = Whoami(
            userId = "A1031934",
            partnerid = "4856252",
            policyNumber = "M4856252",
            email = "email@demo.example",
            mobilePhoneNumber = "0041790000000",
            subject = "mobileapp.user"
        )

        /**
         * Shares userId and partnerid with demoUser but has an empty policy number and phone
         * number.
         */
        val basicDemoUser = Whoami(
            userId = "A1031934",
            partnerid = "4856252",
            policyNumber = "",
            email = "basicuser@demo.example",
            mobilePhoneNumber = "",
            subject = "mobileapp.basic"
        )
    }

}
