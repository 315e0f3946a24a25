package com.cc.base;

import dl.stream.Subscription;

import java.util.ArrayList;
import java.util.List;

// Base presenter: holds its view while attached; work it started is cancelled when the view detaches.
public abstract class BasePresenter<V extends BaseView> {
    protected V view;
    private final List<Subscription> subscriptions = new ArrayList<>();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        for (Subscription subscription : subscriptions) {
            subscription.cancel();
        }
        subscriptions.clear();
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
