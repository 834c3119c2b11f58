package app.rx;

import disposables.Releasable;
import functions.Receiver;
import reactive.ErrorRunnable;

/**
 * Adds a subscribe hook that takes a receiver of Releasable to the ErrorRunnable base.
 */
public abstract class AbstractSubscriber<T> extends ErrorRunnable<T> {

    public abstract void subscribe(Receiver<? super Releasable> subscriber);
}
