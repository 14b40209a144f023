/*
 * Stand-in for FragNav's controller (FragNav, com.ncapdevi:frag-nav, is not served by the registries
 * here): one stack of fragments per tab in a container, with push, pop, replace, tab switching and
 * state saving. The fragments not shown (other tabs, and those under a pushed one) are detached, not
 * removed (FragNav's default DETACH strategy), so a screen builds its view again when it comes back.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Keeps each tab's stack as a list of fragment tags, made from the container-specific state key
 * and a running counter, and finds fragments by tag in the FragmentManager. Every push, pop,
 * replace or tab switch builds one transaction, animated if options are given, commits it at once
 * with commitNow, then tells the listener. initialize has to run first, since it sizes the stacks
 * from the host's count or the root list. onSaveInstanceState writes the stacks, counter, index
 * and pop-handler state into one Bundle that initialize reads back.
 */
class FragmentNavigator(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) :
    FragNavPopController {

    /** Creates the root fragment of each tab. */
    interface NavigatorHost {
        val count: Int
        fun createFragment(index: Int): Fragment
    }

    interface Listener {
        fun onFragmentCreated(fragment: Fragment?, newIndex: Int)
        fun onTransactionFinished(fragment: Fragment?, transactionType: TransactionType)
    }

    enum class TransactionType { PUSH, POP, REPLACE }

    private var host: NavigatorHost? = null
    private var listener: Listener? = null
    private var rootFragments: List<Fragment?> = emptyList()
    private val popHandler: PopHandler = FragNavPopHandler(this)
    private var stacks: List<ArrayList<String>> = emptyList()
    private var tagCount = 0

    var selectedIndex = -1
        private set

    val currentFragment: Fragment?
        get() = stacks.getOrNull(selectedIndex)?.lastOrNull()?.let(fragmentManager::findFragmentByTag)

    fun setHost(host: NavigatorHost) {
        this.host = host
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setRootFragments(fragments: List<Fragment?>) {
        rootFragments = fragments
    }

    /** Shows the tab at index, or restores the stacks that onSaveInstanceState wrote. */
    fun initialize(index: Int, savedInstanceState: Bundle?) {
        val saved = savedInstanceState?.getBundle(stateKey)
        val count = host?.count ?: rootFragments.size
        stacks = List(count) { tab -> ArrayList(saved?.getStringArrayList("stack$tab").orEmpty()) }
        if (saved != null) {
            tagCount = saved.getInt("tagCount")
            selectedIndex = saved.getInt("selectedIndex")
            popHandler.restoreState(saved)
        } else {
            setSelectedIndex(index, null)
        }
    }

    fun setSelectedIndex(index: Int, transactionOptions: TransactionOptions?) {
        if (index == selectedIndex || index !in stacks.indices) return
        val transaction = transaction(transactionOptions)
        currentFragment?.let { transaction.detach(it) }
        selectedIndex = index
        val stack = stacks[index]
        val shown = if (stack.isEmpty()) {
            val root = host?.createFragment(index) ?: rootFragments[index]
                ?: throw IllegalStateException("No root fragment for index $index")
            add(transaction, root, stack)
            listener?.onFragmentCreated(root, index)
            root
        } else {
            currentFragment?.also { transaction.attach(it) }
        }
        commit(transaction, transactionOptions)
        popHandler.onTabChanged(index)
        listener?.onTransactionFinished(shown, TransactionType.REPLACE)
    }

    fun isRootFragment() = stacks.getOrNull(selectedIndex).orEmpty().size <= 1

    fun pushFragment(fragment: Fragment, transactionOptions: TransactionOptions?) {
        val transaction = transaction(transactionOptions)
        currentFragment?.let { transaction.detach(it) }
        add(transaction, fragment, stacks[selectedIndex])
        commit(transaction, transactionOptions)
        listener?.onFragmentCreated(fragment, selectedIndex)
        listener?.onTransactionFinished(fragment, TransactionType.PUSH)
    }

    /** Replaces the top fragment of the current stack (the root, if that is all there is). */
    fun replaceFragment(fragment: Fragment, transactionOptions: TransactionOptions?) {
        val stack = stacks[selectedIndex]
        val transaction = transaction(transactionOptions)
        currentFragment?.let { transaction.remove(it) }
        if (stack.isNotEmpty()) stack.removeAt(stack.lastIndex)
        add(transaction, fragment, stack)
        commit(transaction, transactionOptions)
        listener?.onTransactionFinished(fragment, TransactionType.REPLACE)
    }

    /** Pops the top fragment; false at the root. */
    fun popFragment(transactionOptions: TransactionOptions?) = popHandler.handlePop(1, transactionOptions)

    /** Pops the current stack back to its root. */
    fun clearStack(transactionOptions: TransactionOptions?) {
        popFragments(Int.MAX_VALUE, transactionOptions)
    }

    override fun popFragments(popDepth: Int, transactionOptions: TransactionOptions?): Int {
        val stack = stacks.getOrNull(selectedIndex) ?: return 0
        val popped = minOf(popDepth, stack.size - 1)
        if (popped <= 0) return 0
        val transaction = transaction(transactionOptions, pop = true)
        repeat(popped) {
            fragmentManager.findFragmentByTag(stack.removeAt(stack.lastIndex))?.let { transaction.remove(it) }
        }
        currentFragment?.let { transaction.attach(it) }
        commit(transaction, transactionOptions)
        listener?.onTransactionFinished(currentFragment, TransactionType.POP)
        return popped
    }

    fun onSaveInstanceState(outState: Bundle) {
        val state = Bundle()
        state.putInt("selectedIndex", selectedIndex)
        state.putInt("tagCount", tagCount)
        stacks.forEachIndexed { tab, stack -> state.putStringArrayList("stack$tab", stack) }
        popHandler.saveState(state)
        outState.putBundle(stateKey, state)
    }

    private val stateKey get() = "${FragmentNavigator::class.java.name}:$containerId"

    private fun add(transaction: FragmentTransaction, fragment: Fragment, stack: ArrayList<String>) {
        val tag = "$stateKey:${tagCount++}"
        transaction.add(containerId, fragment, tag)
        stack.add(tag)
    }

    private fun transaction(options: TransactionOptions?, pop: Boolean = false): FragmentTransaction =
        fragmentManager.beginTransaction().also { transaction ->
            options?.run {
                if (pop) transaction.setCustomAnimations(popEnterAnimation, popExitAnimation)
                else transaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
            }
        }

    private fun commit(transaction: FragmentTransaction, options: TransactionOptions?) {
        if (options?.allowStateLoss == true) transaction.commitNowAllowingStateLoss() else transaction.commitNow()
    }
}
