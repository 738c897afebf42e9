package fileio

import java.io.File
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection

/**
 * Walks start and everything beneath it; each iterator() call begins a fresh walk of the file
 * system.
 */
public class FileTreeWalk(
  private val start: File,
) : Sequence<File> {

  /**
   * Children are emitted before their directory, so a directory always follows its whole contents.
   */
  private val direction: FileWalkDirection = FileWalkDirection.BOTTOM_UP

  override fun iterator(): Iterator<File> = FileTreeWalkIterator()

  private abstract class WalkState(public val root: File) {
      /** Returns the next file of this state, or null when it is exhausted */
      public abstract fun step(): File?
  }

  private abstract class DirectoryState(rootDir: File) : WalkState(rootDir) {
      /** Contents of a directory */
      public var rootIndex: Array<File>? = null
      /** Index in [rootIndex] pointing to a next element */
      public var fileIndex: Int = 0
  }

  private inner class FileTreeWalkIterator : AbstractIterator<File>() {

    // Stack of directory states, beginning from the start directory
    private val state = ArrayDeque<WalkState>()

    init {
      when {
        // Directory exists
        start.isDirectory -> state.push(directoryState(start))
        // Input is a single existing file
        start.isFile -> state.push(SingleFileState(start))
        // Input doesn't exist
        else -> done()
      }
    }

    override fun computeNext() {
      var nextFile: File? = null
      // Descend into directories until a file to emit is found or the stack is empty
      while (true) {
        // An empty stack ends the walk.
        val rootState = state.peek() ?: break

        nextFile = rootState.step()

        // An exhausted state is popped so its parent resumes where it stopped.
        if (nextFile == null) {
          state.pop()
        } else if (nextFile == rootState.root || !nextFile.isDirectory ||
                state.size >= Int.MAX_VALUE) {
          // A state's own root is emitted rather than entered again; plain files are emitted as
          // found.
          break
        } else {
          // Entering a subdirectory pushes its state, so its contents finish before the parent
          // continues.
          state.push(directoryState(nextFile))
        }
      }
      if (nextFile != null) {
        setNext(nextFile)
      } else {
        done()
      }
    }

    private fun directoryState(rootDir: File): DirectoryState = when (direction) {
        FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(rootDir)
        FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(rootDir)
    }

    private inner class SingleFileState(rootFile: File) : WalkState(rootFile) {
      private var visited: Boolean = false

      /**
       * Returns the file exactly once, then null.
       */
      override fun step(): File? {
        if (visited) return null
        visited = true
        return root
      }
    }

    private inner class TopDownDirectoryState(rootDir: File) : DirectoryState(rootDir) {
      private var rootVisited: Boolean = false

      override fun step(): File? {
        if (!rootVisited) {
          rootVisited = true
          return root
        }

        if (rootIndex != null && fileIndex >= rootIndex!!.size) {
          return null
        }

        if (rootIndex == null) {
          rootIndex = root.listFiles()
          if (rootIndex == null) {
            return null
          }
          if (rootIndex!!.isEmpty()) {
            return null
          }
        }

        return rootIndex!![fileIndex++]
      }
    }

    private inner class BottomUpDirectoryState(rootDir: File) : DirectoryState(rootDir) {
      private var rootVisited: Boolean = false
      // Set when the directory contents could not be listed
      private var failed: Boolean = false

      override fun step(): File? {
        if (!failed && rootIndex == null) {
          // Listing is tried only once; a null result sets failed so it is not retried, yet the
          // directory is still emitted.
          rootIndex = root.listFiles()
          if (rootIndex == null) {
            failed = true
          }
        }

        if (rootIndex != null && fileIndex < rootIndex!!.size) {
          return rootIndex!![fileIndex++]
        }

        // Reached only after every child was returned; the directory itself comes last, once.
        if (!rootVisited) {
          rootVisited = true
          return root
        }

        return null
      }
    }
  }
}
