package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.view.View
import app.databinding.AccountBinding2
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.LoginViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Opened from Home's "full version" item when the basic account's e-mail is not confirmed: the
 * login form, prefilled with the account's e-mail, that asks for the password.
 */
class AccessPasswortFragment : BindingFragment<LoginViewModel, AccountBinding2>() {

    override val layoutId: Int get() = R.layout.fragment_change_email

    override val viewModel: LoginViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.basic_overview_menu_item2)
    }

    companion object {
        fun create() = AccessPasswortFragment()
    }
}
