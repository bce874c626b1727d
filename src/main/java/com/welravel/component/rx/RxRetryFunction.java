/*
 * Retry policy in the shape retryWhen expects: each upstream error is mapped to a delayed timer
 * whose emission triggers resubscription. Once the retry count passes the maximum, the error is
 * passed on instead.
 */
package com.welravel.component.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxRetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Counts errors over the instance's whole life. With maxRetryCount 3, errors one to three each
     * wait retryDelayMillis and retry, and the fourth is emitted as an error.
     */
    private int retryCount;
    private final int maxRetryCount;
    private final int retryDelayMillis;

    public RxRetryFunction(int maxRetryCount, int retryDelayMillis) {
        this.maxRetryCount = maxRetryCount;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
        return throwableObservable.flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
            if (++retryCount <= maxRetryCount) {
                // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
                return Observable.timer(retryDelayMillis,
                        TimeUnit.MILLISECONDS);
            }
            // Max retries hit. Just pass the error along.
            return Observable.error(throwable);
        });
    }
}
