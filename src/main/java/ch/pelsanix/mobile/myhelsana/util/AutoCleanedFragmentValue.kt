package ch.pelsanix.mobile.myhelsana.util

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * A value tied to the fragment's view lifecycle: built on first read by the initializer and
 * dropped when the view is destroyed, so it never outlives the view it belongs to.
 */
class AutoCleanedFragmentValue<T>(fragment: Fragment, initializer: (() -> T)?) {

    private val holder = AutoCleanedFragmentNullableValue(fragment, initializer)

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        holder.getValue(thisRef, property) ?: throw IllegalStateException("No value for ${property.name}")

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) = holder.setValue(thisRef, property, value)
}
