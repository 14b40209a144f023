/*
 * Hooks that all do nothing by default, so implementers override only the ones they need.
 */
package ch.pelsanix.mobile.myhelsana.main

interface LifecycleCallbacks {

  fun onStart() = Unit

  fun onResume() = Unit

  fun onPause() = Unit

  fun onStop() = Unit

  fun onDestroy() = Unit
}
