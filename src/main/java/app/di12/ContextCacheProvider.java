/*
 * Builds a ComposerCache from a Context through provideComposerCache, either from a Context passed
 * in or through get(); a null result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import android.content.Context;

import app.composer.ComposerCache;

public final class ContextCacheProvider implements javax.inject.Provider<ComposerCache> {
  private final GalleroModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ContextCacheProvider(GalleroModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextCacheProvider create(GalleroModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ContextCacheProvider(module, contextProvider);
  }

  public static ComposerCache provideContextCache(GalleroModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideComposerCache(context));
  }

  @Override
  public ComposerCache get() {
    // contextProvider is resolved on each get(), so with the memoized provider that AppComponent2
    // passes, the Context stays the same while provideComposerCache runs again.
    return provideContextCache(module, contextProvider.get());
  }
}
