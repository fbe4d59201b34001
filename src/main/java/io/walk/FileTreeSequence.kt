/*
 * Lazily walks a file tree as a Sequence, in pre-order or post-order. Each iterator keeps a stack
 * with one node per directory being walked. computeNext asks the top node for its next file,
 * pushes a new node when that file is a subdirectory, and pops a node once it is exhausted. A root
 * that is neither a file nor a directory yields nothing.
 */
package io.walk

import java.io.File
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection

class FileTreeSequence(val root: File, val direction: FileWalkDirection) : Sequence<File> {
    val maxDepth = Int.MAX_VALUE

    override fun iterator(): Iterator<File> = FileIterator()

    // Abstract directory node
    abstract class DirectoryNode(dir: File) : FileNode(dir)

    abstract class FileNode(val file: File) {
        abstract fun next(): File?
    }

    inner class FileIterator : AbstractIterator<File>() {
        val stack = ArrayDeque<FileNode>()

        init {
            when {
                root.isDirectory -> stack.push(nodeFor(root))
                root.isFile -> stack.push(SingleFileNode(root))
                else -> done()
            }
        }

        fun nodeFor(dir: File): DirectoryNode =
            when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirNode(dir)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirNode(dir)
            }

        override fun computeNext() {
            while (stack.isNotEmpty()) {
                val node = stack.peek()
                val next = node.next()
                if (next != null) {
                    // A directory child is not emitted here; instead its own node is pushed and
                    // reports it itself, first for top-down and last for bottom-up. A node's own
                    // directory equals node.file and so is emitted.
                    if (next.isDirectory && next != node.file) {
                        stack.push(nodeFor(next))
                    } else {
                        return setNext(next)
                    }
                } else {
                    stack.pop()
                }
            }
            done()
        }

        // Top-down (pre-order) walk
        inner class TopDownDirNode(dir: File) : DirectoryNode(dir) {
            var visited = false
            var children: Array<File>? = null
            var childIndex = 0

            override fun next(): File? {
                if (!visited) {
                    visited = true
                    return file
                }

                if (children == null || (childIndex < children!!.size)) {
                    if (children == null) {
                        children = file.listFiles()
                        // An empty directory, or one whose listFiles returns null, ends right
                        // after its own entry.
                        if (children.isNullOrEmpty()) return null
                    }
                    return children!![childIndex++]
                }

                return null
            }
        }

        // Bottom-up (post-order) walk
        inner class BottomUpDirNode(dir: File) : DirectoryNode(dir) {
            var visited = false
            var listed = false
            var children: Array<File>? = null
            var childIndex = 0

            override fun next(): File? {
                // Lists the children only on the first call; a null listing sets listed, so the
                // directory itself is still emitted with no children.
                if (!listed && children == null) {
                    children = file.listFiles()
                    if (children == null) {
                        listed = true
                    }
                }

                if (children != null && childIndex < children!!.size) {
                    return children!![childIndex++]
                }

                // The directory itself comes after all its children, e.g. dir/a, dir/b, then dir.
                if (!visited) {
                    visited = true
                    return file
                }

                return null
            }
        }

        // Leaf node for a single file
        inner class SingleFileNode(file: File) : FileNode(file) {
            var visited = false

            override fun next(): File? {
                if (visited) return null
                visited = true
                return file
            }
        }
    }
}
