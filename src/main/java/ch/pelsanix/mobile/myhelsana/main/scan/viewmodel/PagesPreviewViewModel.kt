/*
 * Backs a page preview screen: it publishes the pages held by PageManager, tracks the shown
 * position, and turns clicks into one-shot crop, preview or finish events. Opening a page queues a
 * PageUpdateTask in a TaskQueue keyed by page id, which rotates and re-saves that page. Crop,
 * delete and finish first wait until that queue is idle, with busy true meanwhile, and then act on
 * the UI thread, so they work on pages already rewritten by those tasks.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.scan.Page
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.scan.model.PageScanData
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession2
import ch.pelsanix.mobile.myhelsana.util.runInBackgroundWithLifecycle
import ch.pelsanix.mobile.myhelsana.util.runOnUiThreadWithLifecycle
import io.gallero.sdk.GalleroSDK
import kotlinx.coroutines.CoroutineScope
import worker.BackgroundWorker
import scan.pages.PageManager
import task.queue.TaskQueue

class PagesPreviewViewModel(
    private val pageRepository: PageManager,
    val galleroSDK: GalleroSDK,
    private val scanData: ScanSession2
) : ViewModel() {
    private var currentScan: ScanSession? = null
    val busy = MutableLiveData<Boolean>()
    val pages = MutableLiveData<List<Page>>()
    val finishEvent = SingleEventLiveData<Void>()
    val cropRequest = SingleEventLiveData<Page>()
    val previewRequest = SingleEventLiveData<Page>()
    val currentPosition = MutableLiveData<Int>()
    val totalCount = MutableLiveData<Int>()
    /**
     * Holds PageUpdateTask runnables keyed by page id; its awaitIdle gates crop, delete and
     * finish, and onCleared terminates it.
     */
    private val backgroundJobs = TaskQueue()
    private val backgroundWorker = BackgroundWorker()
    var filterEnabled = false
        private set
    val processingMode = MutableLiveData<ProcessingMode>(ProcessingMode.NONE)
    val selectedItem = MutableLiveData<PageScanData>()

    private fun loadScanData() {
        currentScan = scanData.buildResult(pageRepository.pages)
    }

    private fun enqueueRetry(page: Page) {
        // Carry the count of a task already queued for this page forward
        val pendingUpdate = (backgroundJobs.takeById(page.pageId) as? PageUpdateTask)
        // Example: the first open queues retries 1; reopening while that task is still queued
        // takes it out and queues retries 2 in its place.
        val retries = if (pendingUpdate != null) pendingUpdate.retries + 1 else 1
        val runnable = PageUpdateTask(page.pageId, retries)
        backgroundJobs.enqueue(runnable, page.pageId)
    }

    private fun selectItem(index: Int) {
        // An index out of range, or no scan built yet, leaves selectedItem unchanged.
        val elements = currentScan
            ?.getPages()
            ?.getOrNull(index)
            ?: return
        selectedItem.value = elements
    }

    /**
     * busy stays true until the queue is idle; the callback then runs through
     * runOnUiThreadWithLifecycle, so it may set LiveData with value directly.
     */
    private fun waitForBackgroundWorkAndDo(callback: suspend CoroutineScope.() -> Unit) {
        busy.postValue(true)
        runInBackgroundWithLifecycle(this) {
            backgroundJobs.awaitIdle()
            busy.postValue(false)
            runOnUiThreadWithLifecycle(this@PagesPreviewViewModel, callback)
        }
    }

    override fun onCleared() {
        backgroundJobs.terminate()
        backgroundWorker.shutdown()
        super.onCleared()
    }

    fun cropItemClicked(position: Int) {
        waitForBackgroundWorkAndDo {
            // The position is resolved only after the queue drains, so one that no longer exists
            // just does nothing.
            val page = pageRepository.pages.getOrNull(position) ?: return@waitForBackgroundWorkAndDo
            cropRequest.value = page
        }
    }

    fun deleteItemClicked(position: Int) {
        waitForBackgroundWorkAndDo {
            val page = pageRepository.pages.getOrNull(position) ?: return@waitForBackgroundWorkAndDo
            pageRepository.removePage(page)
            // Removing the last page ends the screen through finishEvent instead of publishing an
            // empty list.
            if (pageRepository.pages.size == 0) {
                finishEvent.clearValue()
            } else {
                pages.value = pageRepository.pages
            }
        }
    }

    fun reloadPages() {
        pages.value = pageRepository.pages
        if (filterEnabled) {
            loadScanData()
        }
    }

    fun openPage(index: Int) {
        val page = pageRepository.pages.getOrNull(index) ?: return
        // The update task is queued before the preview event fires, so later crop, delete or
        // finish actions wait for it.
        enqueueRetry(page)
        previewRequest.value = page
    }

    fun setProcessingMode(mode: ProcessingMode) {
        processingMode.value = mode
    }

    fun updatePage(page: Page) {
        pageRepository.upsertPage(page)
        pages.value = pageRepository.pages
    }

    fun onPageSelected(index: Int) {
        // Positions are published one-based: index 0 shows as 1 of the total count.
        currentPosition.postValue(index + 1)
        totalCount.postValue(pageRepository.pages.size)
        if (filterEnabled) {
            selectItem(index)
        }
    }

    /**
     * Lets the screen close only after every queued page update has run.
     */
    fun waitForBackgroundWorkAndFinish() {
        waitForBackgroundWorkAndDo {
            finishEvent.clearValue()
        }
    }

    enum class ProcessingMode {
        BLUR,
        CLASSIFIER,
        OCR,
        NONE
    }

    inner class PageUpdateTask(
        private val pageId: String,
        val retries: Int
    ) : Runnable {
        override fun run() {
            // The page is looked up again by id when the task runs, so one deleted in the meantime
            // is skipped.
            val page = pageRepository.findPageById(pageId) ?: return
            val rotatedPage = galleroSDK.pageImageProcessor.rotatePage(page, retries)
            pageRepository.upsertPage(rotatedPage)
        }
    }
}
