/*
 * Keeps Refreshable instances in a HashSet and forwards refresh or reset calls to each one.
 * Repeated registrations are dropped, and the call order is unspecified.
 */
package app.refresh

import java.util.HashSet

class RefreshableRegistry {
  private val repositories: HashSet<Refreshable> = HashSet()

  fun refreshAll() {
    for (repository in repositories) {
      repository.onRefresh()
    }
  }

  fun register(repository: Refreshable) {
    repositories.add(repository)
  }

  fun resetAll() {
    for (repository in repositories) {
      repository.onReset()
    }
  }
}
