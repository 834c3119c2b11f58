package app.rx;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Adds a connect hook that takes a receiver of Disposable to the Observable base.
 */
public abstract class ConnectableObservable<T> extends Observable<T> {

    /**
     * The consumer receives the connection's Disposable, which is how a caller can dispose of it.
     */
    public abstract void connect(Consumer<? super Disposable> connection);
}
