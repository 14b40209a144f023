package ch.pelsanix.mobile.myhelsana.main.scan

import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tapAction
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.tapNavigation
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import java.time.Duration
import android.graphics.drawable.BitmapDrawable
import ch.pelsanix.mobile.myhelsana.main.checkDrawn
import ch.pelsanix.mobile.myhelsana.main.drawScreen
import androidx.recyclerview.widget.ItemTouchHelper
import app.scan.Page
import app.scan.PageFileManager
import ch.pelsanix.mobile.myhelsana.DialogHostFragment
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanContract
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanResult
import ch.pelsanix.mobile.myhelsana.main.scan.view.CroppingActivity
import ch.pelsanix.mobile.myhelsana.main.scan.view.PagesPreviewActivity
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanNavigator
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanOverviewActivity
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanOverviewFragment
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanCaptureActivity
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanDiscardDialogFragment
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanTutorialFragment
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.myPelsanix.R
import com.commonsware.cwac.camera.CameraView
import com.commonsware.cwac.camera.PictureTransaction
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import io.gallero.sdk.GalleroSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import scan.pages.PageManager
import java.io.ByteArrayOutputStream
import android.content.DialogInterface
import ch.pelsanix.mobile.myhelsana.entry.view.LocalStage
import ch.pelsanix.mobile.myhelsana.entry.view.next
import ch.pelsanix.mobile.myhelsana.entry.view.step
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.scan.view.BlurryScanOptionsFragment
import ch.pelsanix.mobile.myhelsana.main.tapText

/**
 * The screens behind the refused licence, started as the app starts them: capture (ScanContract's intent), its crop screen
 * (CroppingContract's), with the camera stand-in handing the pictures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanFlowTest {
    init {
        startDemoKoin()
    }

    /** The app's current graph (the Demo button restarts it). */
    private val koin get() = GlobalContext.get()
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        controllers.forEach { it.close() }
        stopKoin()
        // Picasso keeps the overview's context and its instance in statics: drop them again.
        listOf(Picasso::class.java to "singleton", PicassoProvider::class.java to "context").forEach { (type, name) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get().also { idle() }

    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** The camera device hands the screen a picture, as the camera does after a shot. */
    private fun ScanCaptureActivity.handPicture() {
        val camera = requireViewBinding().cameraView.getChildAt(0) as CameraView
        camera.cameraHost.saveImage(PictureTransaction(camera.cameraHost), jpeg(), 0)
        idle()
    }

    @Test
    fun aPictureBecomesACroppedPageTheThumbnailFinishesAndDiscardClears() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val capture = start(ScanCaptureActivity::class.java, ScanContract().createIntent(app, null))
        val views = capture.requireViewBinding()

        // The camera permission is granted: the in-camera tutorial shows once, and again from its icon.
        val tutorialHost = capture.supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogHostFragment
        assertTrue(tutorialHost.childFragmentManager.fragments.last() is ScanTutorialFragment)
        tutorialHost.dismiss()
        idle()
        drawScreen(capture.window.decorView, "capture")
        // The close and the tutorial icon each draw their own placeholder, so a user tells them apart.
        val (close, tutorial) = listOf(views.imageView, views.captureIcon).map { icon -> Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888).also { icon.draw(Canvas(it)) } }
        assertFalse(close.sameAs(tutorial))
        tap(views.captureIcon)
        idle()
        assertTrue(capture.supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) is DialogHostFragment)
        (capture.supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogHostFragment).dismiss()
        idle()

        // An auto-snap where nothing is detected only says so.
        capture.handPicture()
        assertEquals(app.getString(R.string.scan_hint_nothing_detected) + ".", ShadowToast.getTextOfLatestToast())

        // The shutter's picture goes to the crop screen; leaving it there keeps no page.
        tap(views.shutterButton)
        capture.handPicture()
        val left = nextStarted(capture)!!
        val leftCrop = start(CroppingActivity::class.java, left).also { tapNavigation(it.findViewById(R.id.toolbar)!!) }
        shadowOf(capture).receiveResult(left, shadowOf(leftCrop).resultCode, shadowOf(leftCrop).resultIntent)
        idle()

        // Nothing detected, so the crop screen shows the default box; its check crops the page.
        tap(views.shutterButton)
        capture.handPicture()
        val cropIntent = nextStarted(capture)!!
        val crop = start(CroppingActivity::class.java, cropIntent)
        idleUntil { crop.requireViewBinding().polygonImage.polygon.isNotEmpty() }
        drawScreen(crop.window.decorView, "crop")
        shownText(crop.findViewById(R.id.toolbar)!!, crop.getString(R.string.scan_page_crop))
        tapAction(crop.findViewById(R.id.toolbar)!!, R.id.check)
        idleUntil { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(capture).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        idle()

        val sdk = koin.get<GalleroSDK>()
        val pageId = shadowOf(crop).resultIntent.getParcelableExtra<Page>("editedPage")!!.pageId
        val document = sdk.pageFileManager.loadBitmap(pageId, PageFileManager.PageImageType.DOCUMENT)!!
        assertEquals(listOf(320, 270), listOf(document.width, document.height))

        // The thumbnail finishes with the pages.
        tap(views.closeView)
        idleUntil { capture.isFinishing }
        val result = ScanContract().parseResult(shadowOf(capture).resultCode, shadowOf(capture).resultIntent)!!
        assertEquals(listOf(pageId), result.pages.map { it.pageId })

        // With pages kept, closing a new capture asks first; discarding clears them.
        val pages = koin.get<PageManager>()
        pages.addPages(result.pages)
        val again = start(ScanCaptureActivity::class.java, ScanContract().createIntent(app, null))
        tap(again.requireViewBinding().imageView)
        idle()
        assertTrue(again.supportFragmentManager.fragments.any { it is ScanDiscardDialogFragment })
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        idle()
        assertEquals(2, shadowOf(again).resultCode)
        assertFalse(pages.hasPages())
        assertEquals(null, ScanContract().parseResult(2, null))
    }

    /** A retake of one of two stored pages: the capture's page count still says two. */
    @Test
    fun aRetakeCountsTheStoredPages() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val sdk = koin.get<GalleroSDK>()
        val stored = (1..2).map {
            val image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
            Page(sdk.pageFileManager.createPageId(image).also { sdk.pageFileManager.updatePageImage(image, it, PageFileManager.PageImageType.DOCUMENT) })
        }
        koin.get<PageManager>().addPages(stored)
        val capture = start(ScanCaptureActivity::class.java, ScanContract().createIntent(app, stored[1]))
        shownText(capture.requireViewBinding().titleView, "2")
    }

    /** Two snapped pages handed on from the main screen as its Scan tab hands a capture's result on: stored, then the overview. */
    private fun openOverview(): Pair<ScanOverviewActivity, ScanOverviewFragment> {
        // Started by the system from the manifest on a device: it hands Picasso, which loads the grid, its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "ch.pelsanix.myPelsanix.com.squareup.picasso")
        val main = openDemoMainScreen().also { controllers.add(it) }.get()
        val sdk = koin.get<GalleroSDK>()
        // Cropped as the crop screen leaves them: the original and its document image.
        val snapped = listOf(400 to 300, 300 to 400).map { (w, h) ->
            val image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            Page(sdk.pageFileManager.createPageId(image).also { sdk.pageFileManager.updatePageImage(image, it, PageFileManager.PageImageType.DOCUMENT) })
        }
        koin.get<ScanNavigator>().saveScanResult(main, ScanResult(snapped, null))
        val overview = start(ScanOverviewActivity::class.java, nextStarted(main)!!)
        val fragment = overview.supportFragmentManager.findFragmentById(R.id.content) as ScanOverviewFragment
        idleUntil { fragment.binding.pagesRecycler.childCount == 3 }
        return overview to fragment
    }

    @Test
    fun theOverviewRenamesAndPreviewsPagesWhichRotateAndDelete() {
        val (overview, fragment) = openOverview()
        val pages = koin.get<PageManager>()
        val grid = fragment.binding.pagesRecycler
        assertEquals(3, grid.childCount)

        // Each page's tile shows its picture.
        val tiles = (0..1).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.page)!! }
        // Picasso's dispatcher hands its results over after a delay on the clock, so the clock runs on.
        io.gallero.sdk.ui.view.idleUntil(Duration.ofMillis(100)) { tiles.all { it.drawable is BitmapDrawable } }
        drawScreen(grid, "scan-overview")
        tiles.forEach { checkDrawn(it); assertTrue(it.drawable is BitmapDrawable) }

        // The file name is edited in place.
        fragment.binding.inputField.setText("Rechnung Mai")
        idle()
        assertEquals("Rechnung Mai", pages.sessionName)

        // Back with pages asks before discarding; cancelling keeps them.
        overview.onBackPressed()
        idle()
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        idle()
        assertEquals(2, pages.pages.size)

        // A page dragged onto the next swaps places with it; the add tile stays where it is.
        val drag = (0 until grid.itemDecorationCount).map { grid.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val moves = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(drag) as ItemTouchHelper.Callback
        val order = pages.pages.toList()
        assertTrue(moves.onMove(grid, grid.findViewHolderForAdapterPosition(0)!!, grid.findViewHolderForAdapterPosition(1)!!))
        assertFalse(moves.onMove(grid, grid.findViewHolderForAdapterPosition(2)!!, grid.findViewHolderForAdapterPosition(0)!!))
        idle()
        assertEquals(order.reversed(), pages.pages)

        // A tap on the first page opens its preview; rotating turns its image, deleting both pages closes it.
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.page)!!)
        val preview = start(PagesPreviewActivity::class.java, nextStarted(overview)!!)
        shownText(preview.findViewById(R.id.toolbar)!!, preview.getString(R.string.scan_invoice_new))
        val actions = preview.requireViewBinding().bottomNavigation
        val first = pages.pages.first().pageId
        val sdk = koin.get<GalleroSDK>()
        fun size() = sdk.pageFileManager.loadBitmap(first, PageFileManager.PageImageType.ORIGINAL)!!.let { listOf(it.width, it.height) }
        val unturned = size()
        tap(actions.findViewById<View>(R.id.rotate)!!)
        idleUntil { size() == unturned.reversed() }
        assertEquals(unturned.reversed(), size())
        tap(actions.findViewById<View>(R.id.delete)!!)
        idleUntil { pages.pages.size == 1 }
        tap(actions.findViewById<View>(R.id.delete)!!)
        idleUntil { preview.isFinishing }
        assertTrue(preview.isFinishing)
        assertFalse(pages.hasPages())
    }

    @Test
    fun sendingBehindTheRefusedLicenceReportsItsFailure() {
        val (overview, fragment) = openOverview()

        shownText(overview.findViewById(R.id.toolbar)!!, overview.getString(R.string.scan_invoice_new))
        tapAction(overview.findViewById(R.id.toolbar)!!, R.id.send)

        assertTrue(fragment.viewModel.alert.value is AlertBar.AlertState.Alert)
        assertEquals(false, fragment.viewModel.sending.value)
        assertEquals(View.VISIBLE, fragment.binding.alertBar.visibility)
        assertEquals(2, koin.get<PageManager>().pages.size)
    }

    /**
     * Signed in where the config's blur threshold lies below any estimate, so each page counts as blurry: its tile's sheet
     * shows the page or scans it again, and the warning before sending offers what its button does, discarding the pages.
     */
    @Test
    fun aBlurryPagesSheetShowsOrRescansItAndTheWarningDiscardsThePages() {
        val local = LocalStage { it.replace(Regex("(\"scanBlurThreshold\": \\[\\s*\\{\\s*\"minVersion\": \"1.0.0\",\\s*\"value\": )\"0.5\""), "$1\"-1\"") }
        local.start()
        try {
            val main = local.signIn()
            Robolectric.setupContentProvider(PicassoProvider::class.java, "ch.pelsanix.myPelsanix.com.squareup.picasso")
            val sdk = koin.get<GalleroSDK>()
            val page = Page(sdk.pageFileManager.createPageId(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }))
            koin.get<ScanNavigator>().saveScanResult(main, ScanResult(listOf(page), null))
            val overview = local.open(ScanOverviewActivity::class.java, nextStarted(main)!!)
            val grid = (overview.supportFragmentManager.findFragmentById(R.id.content) as ScanOverviewFragment).binding.pagesRecycler
            idleUntil { grid.childCount == 2 }
            fun sheet(): View {
                tapText(grid.findViewHolderForAdapterPosition(0)!!.itemView, app.getString(R.string.scan_overview_retry))
                return (overview.supportFragmentManager.findFragmentByTag("ScanOptions") as BlurryScanOptionsFragment).requireView()
            }
            tapText(sheet(), "Seite ansehen")
            assertEquals(PagesPreviewActivity::class.java.name, nextStarted(overview)?.component?.className)
            tapText(sheet(), "Erneut scannen")
            assertEquals(ScanCaptureActivity::class.java.name, nextStarted(overview)?.component?.className)

            tapAction(overview.findViewById(R.id.toolbar)!!, R.id.send)
            idle()
            tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Seiten verwerfen")
            idleUntil { !koin.get<PageManager>().hasPages() }
            assertFalse(koin.get<PageManager>().hasPages())
        } finally {
            local.stop()
        }
    }
}
