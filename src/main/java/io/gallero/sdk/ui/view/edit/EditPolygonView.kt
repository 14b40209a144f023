/*
 * Hosts a polygon editing screen: it inflates a layout with an image view, magnifier, progress
 * indicator and action buttons, and connects them to a ContourEditView model. Click and drag
 * listeners are attached when the view is constructed and call the model. The model's flows are
 * collected only after bindViewModel runs, and those collectors push image, lines, rotation,
 * points, loading and confirm state back into the views. bindViewModel must run before any
 * listener fires, because the model field is lateinit.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import databinding.PolygonViewBinding
import io.gallero.sdk.GalleroSdkComponents
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditPolygonView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Assigned only in bindViewModel; a click or drag callback that runs before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editPolygonViewModel: ContourEditView
    internal val binding: PolygonViewBinding =
        PolygonViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val galleroSdk = GalleroSdkComponents(context)

    init {
        setupListeners()
    }

    private fun setupListeners() {
        // Rotate is made clickable again once the rotation animation has finished.
        binding.polygonImageView.setEditPolygonAnimationEndListener {
            binding.rotate.isClickable = true
        }
        binding.polygonImageView.setEditPolygonDragListener { isDragging ->
            editPolygonViewModel.setEditingEnabled(isDragging)
        }
        binding.rotate.setOnClickListener {
            // When the license check fails, the click calls showEditor and skips its action;
            // reset, detect and done follow the same pattern, while cancel has no check.
            if (!galleroSdk.licenseStatus.isValid()) {
                editPolygonViewModel.showEditor()
                return@setOnClickListener
            }
            editPolygonViewModel.rotate()
        }

        binding.reset.setOnClickListener {
            if (!galleroSdk.licenseStatus.isValid()) {
                editPolygonViewModel.showEditor()
                return@setOnClickListener
            }
            editPolygonViewModel.hideEditor()
        }

        binding.detect.setOnClickListener {
            if (!galleroSdk.licenseStatus.isValid()) {
                editPolygonViewModel.showEditor()
                return@setOnClickListener
            }
            editPolygonViewModel.clearPoints()
        }

        // When the drag state changes, the polygon currently held by the image view is copied into
        // the model, so the model's points follow the user's edits.
        binding.polygonImageView.setEditPolygonDragStateListener {
            editPolygonViewModel.setPoints(binding.polygonImageView.polygon)
        }

        binding.cancel.setOnClickListener {
            editPolygonViewModel.disableEditing()
        }

        binding.done.setOnClickListener {
            if (!galleroSdk.licenseStatus.isValid()) {
                editPolygonViewModel.showEditor()
                return@setOnClickListener
            }
            editPolygonViewModel.reset()
        }
    }

    private fun subscribeViews(viewModel: ContourEditView) {
        // If no lifecycle owner is found in the view tree, nothing is collected; otherwise every
        // collector below is cancelled with that lifecycle's scope.
        val scope = ViewTreeLifecycleOwner.get(this)?.lifecycleScope ?: return
        viewModel
            .observeImage()
            .onEach { image ->
                binding.polygonImageView.setImageBitmap(image)
            }
            .launchIn(scope)

        // combine emits nothing until both flows have produced a value, then passes the latest
        // pair whenever either one changes.
        viewModel.observeLines()
            .combine(viewModel.observeContourLines()) { hor, ver ->
                binding.polygonImageView.setLines(hor, ver)
            }
            .launchIn(scope)

        // While attached, the rotation is animated; when detached, the view's rotation is set
        // directly to the degrees value without animation.
        viewModel.observeResult().onEach { rotation ->
            if (isAttachedToWindow) {
                binding.polygonImageView.setRotationAnimated(rotation.degrees)
            } else {
                binding.polygonImageView.rotation = rotation.degrees.toFloat()
            }
        }.launchIn(scope)

        // This collector also sets up the magnifier against the image view each time a new image
        // arrives.
        viewModel
            .observeImage()
            .onEach { image ->
                binding.polygonImageView.setImageBitmap(image)
                binding.magnifier.setupMagnifier(binding.polygonImageView)
            }
            .launchIn(scope)

        viewModel.observePoints()
            .onEach {
                binding.polygonImageView.polygon = it
            }
            .launchIn(scope)

        // Only enabled buttons are changed: reset is visible when loading is false, and detect is
        // visible when loading is true.
        viewModel.observeLoading().onEach {
            if (binding.reset.isEnabled) {
                binding.reset.visibility = if (!it) View.VISIBLE else View.GONE
                binding.reset.isClickable = true
            }
            if (binding.detect.isEnabled) {
                binding.detect.visibility = if (!it) View.GONE else View.VISIBLE
                binding.detect.isClickable = true
            }
        }.launchIn(scope)

        // A true value locks point dragging and all buttons and shows the progress indicator with
        // its animation; a false value reverses all of this.
        viewModel.observeCanConfirm().onEach {
            binding.polygonImageView.setPointsDraggable(!it)
            binding.rotate.isClickable = !it
            binding.detect.isClickable = !it
            binding.cancel.isClickable = !it
            binding.reset.isClickable = !it
            binding.done.isClickable = !it
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
            if (it) binding.loadingIndicator.startAnimating() else binding.loadingIndicator.stopAnimating()
        }.launchIn(scope)
    }

    /**
     * Each call stores the model and starts a fresh set of collectors, so the view should be in a
     * lifecycle-owned hierarchy when this is called.
     */
    fun bindViewModel(viewModel: ContourEditView) {
        this.editPolygonViewModel = viewModel
        subscribeViews(viewModel)
    }
}
