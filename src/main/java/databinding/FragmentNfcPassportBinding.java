/*
 * Keeps typed references to the two scanner views in the NFC passport fragment's layout. inflate
 * builds the view tree once and attaches it only if asked. The private constructor then looks up
 * each child by id, so callers read fields instead of searching the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.pelsanix.myPelsanix.R;
import io.gallero.sdk.ui.view.nfc.MRZNfcCameraView;
import io.gallero.sdk.ui.view.nfc.NfcPassportView;

/**
 * View binding of the NFC passport fragment (fragment_nfc_passport), inflated by BaseNfcPassportFragment.
 */
public final class FragmentNfcPassportBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final MRZNfcCameraView mrzCameraView;
  @NonNull public final NfcPassportView nfcPassportView;

  private FragmentNfcPassportBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.mrzCameraView = rootView.findViewById(R.id.mrzCameraView);
    this.nfcPassportView = rootView.findViewById(R.id.nfcPassportView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNfcPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build layout params from the root's
    // layout attributes without adding it yet. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nfc_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentNfcPassportBinding((FrameLayout) root);
  }
}
