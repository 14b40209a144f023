/*
 * Static confirmation screen that only inflates its layout. QuaviNiaActivity shows it after the
 * document preferences are saved.
 */
package ch.pelsanix.mobile.myhelsana.main.account.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.pelsanix.myPelsanix.R

class QuaviNiaConfirmationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(
            R.layout.fragment_document_preferences_confirmation,
            container,
            false
        )
    }

    companion object {
        fun newInstance(): QuaviNiaConfirmationFragment {
            return QuaviNiaConfirmationFragment()
        }
    }

}
