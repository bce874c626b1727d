package com.welravel.network.request;

import io.reactivex.disposables.Disposable;

/**
 * CallBack with empty bodies, so callers override only what they need (usually success and
 * failed).
 */
public abstract class DefaultCallBack<T> implements IRequest.CallBack<T> {

    @Override
    public void start(Disposable disposable) {
    }

    @Override
    public void success(T data) {
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
    }

    @Override
    public void complete() {
    }
}
