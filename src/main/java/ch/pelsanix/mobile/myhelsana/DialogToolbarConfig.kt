/*
 * Holds what the dialog host applies to its toolbar: the navigation action with its icon, the
 * title, an optional menu resource and an optional menu click listener. Two configs are equal when
 * all four fields are equal.
 */
package ch.pelsanix.mobile.myhelsana

import androidx.appcompat.widget.Toolbar
import ch.pelsanix.mobile.myhelsana.main.BaseFragment.NavigationAction

class DialogToolbarConfig(
    val type: NavigationAction,
    val title: String,
    val menu: Int?,
    val menuListener: Toolbar.OnMenuItemClickListener?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogToolbarConfig) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (menu != other.menu) return false
        if (menuListener != other.menuListener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        // A null menu or null listener each fall back to the same constant hash, which keeps
        // hashCode consistent with equals.
        result = 31 * result + (menu ?: "".hashCode())
        result = 31 * result + (menuListener?.hashCode() ?: "".hashCode())
        return result
    }

    override fun toString(): String {
        return "DialogFragmentToolbar(type=$type, title=$title, menu=$menu, menuListener=$menuListener)"
    }


}
