/*
 * Keeps the ordered in-memory page list of one scan session. removePage and reset delete page
 * files through gallero before changing the list, while adding, upserting, replacing and
 * reordering change only the list. reset() also starts a new session name.
 */
package scan.pages

import app.scan.Page
import io.gallero.sdk.GalleroSDK
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PageManager(private val gallero : GalleroSDK) {
    var sessionName = createSessionName()

    private val _pages = mutableListOf<Page>()

    /**
     * Returns the backing list itself, so removals made through it skip the file deletion that
     * removePage does.
     */
    val pages : MutableList<Page> get() = _pages

    fun addPages(newPages : List<Page>) {
        _pages.addAll(newPages)
    }

    fun reset() {
        gallero.pageFileManager.deleteAllPages()
        _pages.clear()
        sessionName = createSessionName()
    }

    /**
     * Prefixes Scan_ to the local time, down to milliseconds; Locale.US keeps the digits ASCII.
     */
    fun createSessionName(): String {
        val sdf = SimpleDateFormat("yyMMdd_HHmmss_SS", Locale.US)
        val currentTime = sdf.format(Date())
        return "Scan_$currentTime"
    }

    fun findPageById(pageId: String) = _pages.firstOrNull { p -> pageId == p.pageId }

    fun hasPages(): Boolean = !_pages.isEmpty()

    fun removePage(pageToRemove: Page) {
        gallero.pageFileManager.deletePage(pageToRemove.pageId)
        _pages.remove(pageToRemove)
    }

    /**
     * Inserts the new pages where the old one stood, or appends them if its id is absent, and
     * returns the replaced page. Example: [A,B,C] with B replaced by [B1,B2] gives [A,B1,B2,C].
     */
    fun replacePageWithPages(page: Page, pages: List<Page>): Page {
        val index = _pages.indexOfFirst { p -> p.pageId == page.pageId }
        if (index >= 0) {
            // removePage also passes the id to gallero, not only to the list.
            removePage(page)
            _pages.addAll(index, pages)
        } else {
            _pages.addAll(pages)
        }

        return page
    }

    /**
     * Matches by pageId and replaces in place without deleting any file; an unknown id is
     * appended.
     */
    fun upsertPage(page: Page): Page {
        val index = _pages.indexOfFirst { p -> p.pageId == page.pageId }
        if (index >= 0) {
            _pages[index] = page
        } else {
            _pages.add(page)
        }
        return page
    }

    /**
     * Pages missing from reorderedPages get a null index, which compareValues sorts first, and the
     * stable sort keeps their relative order. Example: [A,B,C] reordered as [C,A] gives [B,C,A].
     */
    fun reorderPages(reorderedPages: List<Page>) { // Create a map for quick index lookups
        val indexMap = reorderedPages.withIndex().associate { item -> item.value.pageId to item.index }
        if (_pages.size > 1) {
            _pages.sortWith(PageOrderComparator (indexMap))
        }
    }

    private class PageOrderComparator(private val order : Map<String, Int>) : Comparator<Page> {
        override fun compare(o1: Page?, o2: Page?): Int {
            return compareValues(order[o1?.pageId], order[o2?.pageId])
        }

    }
}
