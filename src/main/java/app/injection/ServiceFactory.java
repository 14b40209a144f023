/*
 * Supplies the DispatchersProvider by calling DispatchersModule.createDispatchersProvider, which
 * takes no other inputs, and get() repeats that call each time. EditPageViewModelProvider and
 * WorkflowViewModelProvider both take this type as a dependency.
 */
package app.injection;

import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;

public final class ServiceFactory implements Provider<DispatchersProvider> {
  private final DispatchersModule module;

  public ServiceFactory(DispatchersModule module) {
    this.module = module;
  }

  public static ServiceFactory create(DispatchersModule module) {
    return new ServiceFactory(module);
  }

  public static DispatchersProvider provideService(DispatchersModule module) {
    return Preconditions.checkNotNull(module.createDispatchersProvider());
  }

  @Override
  public DispatchersProvider get() {
    return provideService(module);
  }
}
