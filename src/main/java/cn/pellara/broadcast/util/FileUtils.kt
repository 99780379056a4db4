/*
 * Deletes a folder tree from the bottom up, and reports the total byte size of a folder tree as
 * short text in binary units. Deletion recurses depth-first and stops at the first child that
 * fails. Sizing walks the tree with an explicit stack, sums the file lengths, and then picks the
 * largest unit the total reaches.
 */
package cn.pellara.broadcast.util

import java.io.File
import java.util.Stack

object FileUtils {
    @JvmStatic
    fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            // A folder that can't be listed is a failure too.
            val children = dir.list() ?: return false
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        // Reached for plain files and for folders whose children are all gone, since delete() on a
        // folder that still has entries fails.
        return dir.delete()
    }

    @JvmStatic
    fun dirSizeStr(dir: File): String {
        var dirSize = dirSize(dir)
        var str = convertToStringRepresentation(dirSize)
        // A total of 0 bytes is below every divider, including 1, so the conversion returns null
        // and this fallback text is used.
        if (str == null) {
            str = "0M"
        }
        return str
    }

    @JvmStatic
    private fun dirSize(dir: File): Long {
        if (dir.exists() && dir.canRead()) {
            var result: Long = 0
            // Holds the folders still to scan, which keeps a deep tree off the call stack.
            val fileList: Stack<File> = Stack<File>()
            fileList.clear()
            fileList.push(dir)
            while (!fileList.isEmpty()) {
                val file: File = fileList.pop()
                // A regular file or an unreadable folder lists nothing and is skipped.
                var files: Array<File> = file.listFiles() ?: continue
                for (i in files.indices) {
                    if (files[i].isDirectory) {
                        fileList.push(files[i])
                    } else {
                        result += files[i].length()
                    }
                }
            }
            return result
        }
        // A missing or unreadable root counts as 0 bytes.
        return 0
    }

    private const val K = 1024L
    private const val M = K * K
    private const val G = M * K
    private const val T = G * K
    private fun convertToStringRepresentation(value: Long): String? {
        // Dividers run from largest to smallest, so the first one the value reaches picks the
        // unit; for example, 1536 is below M but at least K, giving "1.5 KB".
        val dividers = longArrayOf(T, G, M, K, 1)
        val units = arrayOf("TB", "GB", "MB", "KB", "B")
        var result: String? = null
        for (i in dividers.indices) {
            val divider = dividers[i]
            if (value >= divider) {
                result = format(value, divider, units[i])
                break
            }
        }
        return result
    }

    private fun format(value: Long, divider: Long, unit: String): String {
        // With divider 1 the byte count is used as it is, so 500 gives "500.0 B"; the decimal
        // separator follows the default locale.
        val result: Double = if (divider > 1) value.toDouble() / divider.toDouble() else value.toDouble()
        return String.format("%.1f %s", result, unit)
    }
}
