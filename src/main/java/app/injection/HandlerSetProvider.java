/*
 * Narrows an injected Set of ResultDescriptor handlers down to one handler by handing the whole
 * set to GenericDocumentModule.findGenericDocumentRepository. get() requests the set again from
 * handlersProvider on each call, so the choice reflects whatever set that provider returns at that
 * moment.
 */
package app.injection;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.Set;
import app.result.ResultDescriptor;

public final class HandlerSetProvider implements Provider<ResultDescriptor<Object>> {
  private final GenericDocumentModule module;

  private final Provider<Set<ResultDescriptor<Object>>> handlersProvider;

  public HandlerSetProvider(GenericDocumentModule module,
      Provider<Set<ResultDescriptor<Object>>> handlersProvider) {
    this.module = module;
    this.handlersProvider = handlersProvider;
  }

  public static HandlerSetProvider create(GenericDocumentModule module,
      Provider<Set<ResultDescriptor<Object>>> handlersProvider) {
    return new HandlerSetProvider(module, handlersProvider);
  }

  public static ResultDescriptor<Object> provideHandler(GenericDocumentModule module,
      Set<ResultDescriptor<Object>> set) {
    // If the lookup returns null, checkNotNull throws NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNull(module.findGenericDocumentRepository(set));
  }

  @Override
  public ResultDescriptor<Object> get() {
    return provideHandler(module, handlersProvider.get());
  }
}
