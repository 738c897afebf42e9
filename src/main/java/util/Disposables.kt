package util

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Hands this subscription to [bag], which disposes it with the rest. */
fun Disposable.disposedBy(bag: CompositeDisposable) {
    bag.add(this)
}
