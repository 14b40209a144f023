package fileutils

import java.io.File

/** Whether the file or directory is on disk. */
val File.isExisting: Boolean
    get() = exists()
