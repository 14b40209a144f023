/*
 * Hosts the message-writing flow: on create it applies the secure flag, puts a NewMessageFragment
 * into R.id.content, installs the toolbar and sets the title. The fragment reports a sent message
 * through MessageSentListener, and this activity is the fallback listener. On that callback the
 * content is swapped for MessageConfirmationFragment with a back stack entry. The home button
 * closes the whole activity instead of going back.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.databinding.LayoutBaseBinding
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.myPelsanix.R
import messagedata.MessageSentListener

class MessageActivity : BaseActivity<LayoutBaseBinding>(), MessageSentListener {

    companion object {}

    override fun onMessageSent() {
        // Only the activity title is set here; the action bar title is cleared on the next line.
        title = resources.getString(R.string.general_tab_conversation)
        supportActionBar?.title = null
        replaceFragment(MessageConfirmationFragment.newInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSupport.applySecureFlag(this)

        loadConversationFragment(intent.extras)
        setUpToolbar()
        title = resources.getString(R.string.conversation_new_title)
    }

    private fun loadConversationFragment(bundle: Bundle?) {
        // After recreation the fragment already in R.id.content is reused if it is a
        // NewMessageFragment; otherwise a new one is built from the extras, with every value null
        // when there are no extras.
        val conversationFragment = supportFragmentManager.findFragmentById(R.id.content)?.run {
            this as? NewMessageFragment
        } ?: NewMessageFragment.newInstance(
            this,
            bundle?.getString("conversationId"),
            bundle?.getString("conversationType")?.run { ConversationType.valueOf(this) },
            bundle?.getString("conversationSubject"))

        // Keep an already assigned listener, otherwise this activity receives the callback
        conversationFragment.delegate = conversationFragment.delegate ?: this

        // commitNow runs the replace at once and cannot be combined with addToBackStack, so this
        // first fragment is not a back stack entry.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, conversationFragment, NewMessageFragment::class.java.simpleName)
            .commitNow()
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
            replace(R.id.content, fragment, fragment::class.java.simpleName)
            // The entry is named by class, so pressing back removes the confirmation and restores
            // the new-message fragment.
            addToBackStack(fragment::class.java.simpleName)
        }.commit()
    }

    private fun setUpToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_message
}
