/*
 * Dagger factory for the AssetManager: get() calls the static provideAssetManager, which takes
 * getAssets() from the module and throws if it yields null; no instance is kept.
 */
package app.di12;

import android.content.res.AssetManager;
import dagger.internal.Preconditions;

/**
 * Makes the AssetManager through the module on every get().
 */
public final class AssetManagerProvider implements javax.inject.Provider<AssetManager> {
  private final AndroidModule module;

  public AssetManagerProvider(AndroidModule module) {
    this.module = module;
  }

  public static AssetManagerProvider create(AndroidModule module) {
    return new AssetManagerProvider(module);
  }

  public static AssetManager provideAssetManager(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.getAssets());
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module);
  }
}
