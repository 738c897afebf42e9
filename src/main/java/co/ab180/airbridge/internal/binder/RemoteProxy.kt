/*
 * Wraps a remote IBinder as an IInterface and offers helpers that send a request parcel as a
 * blocking call, a one-way call, or a call whose reply is handed back. Each helper recycles the
 * data parcel it receives, so a parcel from obtainParcelWithToken serves exactly one transact and
 * must not be reused.
 */
package co.ab180.airbridge.internal.binder

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

internal abstract class RemoteProxy(
    private val remote: IBinder,
    private val descriptor: String
) : IInterface {
    /**
     * The descriptor token is written first, so any arguments the caller adds come after it.
     */
    fun obtainParcelWithToken(): Parcel {
        return Parcel.obtain().apply {
            writeInterfaceToken(descriptor)
        }
    }

    override fun asBinder(): IBinder {
        return remote
    }

    @Throws(RemoteException::class)
    fun transactAndRead(code: Int, data: Parcel) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            // readException rethrows an exception the remote side wrote into the reply, so a
            // remote failure surfaces here and both parcels are still recycled.
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun transactOneway(code: Int, data: Parcel) {
        try {
            // With FLAG_ONEWAY no reply parcel is passed and the call does not wait for the remote
            // side to finish.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }

    // The returned reply is owned by the caller, which must recycle it.
    @Throws(RemoteException::class)
    fun transactForResult(code: Int, data: Parcel): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: Throwable) {
            // On failure the reply is recycled here because the caller never receives it; on
            // success it is returned unrecycled.
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }
}
