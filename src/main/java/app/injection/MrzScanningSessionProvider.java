/*
 * Each get asks the module again and throws if it has no session. Whether several view models
 * share one session depends on the module returning the same instance.
 */
package app.injection;

import dagger.internal.Preconditions;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import javax.inject.Provider;

/**
 * Hands on the MRZ scanning session its module holds.
 */
public final class MrzScanningSessionProvider implements Provider<MrzScanningSession> {
  private final MrzScanningModule module;

  public MrzScanningSessionProvider(MrzScanningModule module) {
    this.module = module;
  }

  public static MrzScanningSessionProvider create(MrzScanningModule module) {
    return new MrzScanningSessionProvider(module);
  }

  @Override
  public MrzScanningSession get() {
    return Preconditions.checkNotNull(module.mrzScanningSession());
  }
}
