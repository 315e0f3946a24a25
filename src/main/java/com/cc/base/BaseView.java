package com.cc.base;

// The view side of a presenter: pages and widgets that a BasePresenter feeds.
public interface BaseView {
}
