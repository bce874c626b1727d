/*
 * Routes tagged events through one shared, serialized publish processor. post wraps a payload with
 * an action tag and emits it, register returns a stream filtered to one tag and payload type, and
 * unregister disposes subscriptions. A subscriber only sees events posted after it subscribes.
 */
package com.welravel.component.rx;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private static volatile RxBus mInstance;

    /**
     * toSerialized lets post be called from several threads at once.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    /**
     * The volatile field and the second null check inside the lock stop racing first calls from
     * creating two instances.
     */
    public static RxBus getDefault() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(@NonNull String action, @NonNull Object obj) {
        RxBusEntity entity = new RxBusEntity();
        entity.setTag(action);
        entity.setObject(obj);
        // 这里实际调用onNext方法，向下游发送消息
        bus.onNext(entity);
    }

    /**
     * Posts the same object once per action, in array order.
     */
    public void posts(Object obj, String... actions) {
        for (String action : actions) {
            post(action, obj);
        }
    }

    public <T> Flowable<T> register(@NonNull String action, @NonNull Class<T> clazz) {
        return register(action, clazz, AndroidSchedulers.mainThread());
    }

    public <T> Flowable<T> register(@NonNull String action, Class<T> clazz, Scheduler scheduler) {
        // Drops events with empty tags and payloads that are not instances of clazz, including
        // null, so the later cast cannot fail. onBackpressureDrop discards events that a slow
        // subscriber has not requested.
        return bus.filter(o -> {
            if (o instanceof RxBusEntity) {
                RxBusEntity entity = (RxBusEntity) o;
                if (TextUtils.isEmpty(entity.getTag())) {
                    return false;
                } else if (entity.getTag().equals(action)) {
                    // 如果 RxBus 的事件和当前订阅的事件一致则返回判断
                    return clazz.isInstance(entity.getObject());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }).onBackpressureDrop()
                .map(o -> ((RxBusEntity) o).getObject())
                .cast(clazz)
                // 切换到指定的线程
                .observeOn(scheduler);
    }

    /**
     * 解注册
     */
    public void unregister(Disposable... disposables) {
        // A null varargs array is ignored, and null or already disposed elements are skipped.
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
