/*
 * Opens a classpath resource as a stream with caching off, through a Firebase
 * Performance-instrumented connection. It falls back to the system class loader and returns null
 * when the resource is missing.
 */
package app.resources

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

object ResourceLoader {

  @JvmStatic
  fun openResourceStream(path: String): InputStream? {
    val loader = ResourceLoader::class.java.classLoader ?: return ClassLoader.getSystemResourceAsStream(path)
    return loader.getResource(path)?.run {
      (FirebasePerfUrlConnection.instrument(openConnection()) as URLConnection).apply {
        useCaches = false
      }.inputStream
    }

  }
}
