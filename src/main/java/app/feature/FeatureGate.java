/*
 * Decides whether an optional capability may be used: a registered OptionSupport decides, and an
 * image frame also needs format 256.
 */
package app.feature;

import androidx.camera.core.impl.c0_2;

import app.image.ImageFrame;
import app.registry.FeatureRegistry;
import app.registry.OptionSupport;

public class FeatureGate {

    // Without a registered OptionSupport the option counts as available.
    public boolean isEnabled() {
        OptionSupport optionSupport = FeatureRegistry.get(OptionSupport.class);
        if (optionSupport == null) {
            return true;
        }
        return optionSupport.isSupported(c0_2.g);
    }

    public boolean isEnabledFor(ImageFrame image) {
        // isEnabled runs first, so image is dereferenced only when the option is enabled.
        return isEnabled() && image.getFormat() == 256;
    }
}
