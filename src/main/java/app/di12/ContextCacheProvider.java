package app.di12;

import android.content.Context;

import app.composer.ComposerCache;

/**
 * Gets the composer cache from a Context. PdfComposerProvider receives this provider in
 * AppComponent2.
 */
public final class ContextCacheProvider implements yg.a_2<ComposerCache> {
  private final GalleroModule module;

  private final yg.a_2<Context> contextProvider;

  public ContextCacheProvider(GalleroModule module, yg.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextCacheProvider create(GalleroModule module,
      yg.a_2<Context> contextProvider) {
    return new ContextCacheProvider(module, contextProvider);
  }

  public static ComposerCache provideContextCache(GalleroModule module, Context context) {
    return nc.e_2.e(module.provideComposerCache(context));
  }

  @Override
  public ComposerCache get() {
    // Resolves Context on every call.
    return provideContextCache(module, contextProvider.get());
  }
}
