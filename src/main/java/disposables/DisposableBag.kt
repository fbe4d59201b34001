package disposables

import io.reactivex.disposables.CompositeDisposable

/** Holds a screen's subscriptions, to dispose them together. */
typealias DisposableBag = CompositeDisposable
