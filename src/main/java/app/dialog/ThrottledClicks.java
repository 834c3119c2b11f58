/*
 * Turns view clicks into RxJava observables and drops repeats. For each view, RxViewClick installs
 * a click listener that emits the view, throttleFirst passes the first click and ignores the rest
 * for two seconds, and the handler receives what gets through.
 */
package app.dialog;

import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ThrottledClicks {
    public interface ClickHandler<T> {
        void handle(T t);
    }

    // Lets at most one click per view through every two seconds
    public static void bindThrottledClicks(final ClickHandler<View> handler, @NonNull View... views) {
        for (View view : views) {
            // The subscription is not kept, so it lasts as long as the view keeps this listener.
            // Subscribing runs RxViewClick synchronously, so binding must happen on the main
            // thread.
            Observable.create(new RxViewClick(view))
                    .throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(View view) {
                            handler.handle(view);
                        }
                    });
        }
    }

    public static class RxViewClick implements ObservableOnSubscribe<View> {
        public View view;

        public RxViewClick(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(final ObservableEmitter<View> emitter) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
            }
            View.OnClickListener listener =
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(view);
                            }
                        }
                    };
            // Replaces any click listener already on the view, so a view bound twice keeps only
            // the newest emitter.
            view.setOnClickListener(listener);
        }
    }
}
