/*
 * Builds a DeviceUtils by passing a Context from its provider straight to the DeviceUtils
 * constructor, once per get() call.
 */
package app.di12;

import android.content.Context;
import app.device.DeviceUtils;

/**
 * Makes the DeviceUtils through its constructor on every get().
 */
public final class MetadataFactory implements javax.inject.Provider<DeviceUtils> {
  private final javax.inject.Provider<Context> contextProvider;

  public MetadataFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MetadataFactory create(javax.inject.Provider<Context> contextProvider) {
    return new MetadataFactory(contextProvider);
  }

  /**
   * No module and no null check are involved, so a null Context from the provider reaches the
   * constructor as is.
   */
  public static DeviceUtils newInstance(Context context) {
    return new DeviceUtils(context);
  }

  @Override
  public DeviceUtils get() {
    return newInstance(contextProvider.get());
  }
}
