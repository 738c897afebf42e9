package imageload

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener that hands on only the loaded resource or the failure; the request goes
 * on to its target either way.
 */
interface ImageLoadListener<R : Any> : RequestListener<R> {
    fun onResourceReady(resource: R)

    fun onLoadFailed(e: GlideException?)

    override fun onResourceReady(resource: R, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onResourceReady(resource)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
        onLoadFailed(e)
        return false
    }
}
