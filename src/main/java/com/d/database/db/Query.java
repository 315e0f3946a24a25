package com.d.database.db;

import java.util.concurrent.Callable;

// A database read that is run later (see QueryTask).
public class Query<T> {
    private final Callable<T> reader;

    public Query(Callable<T> reader) {
        this.reader = reader;
    }

    /** Prepares one run of this read. */
    public QueryTask<T> prepare() {
        return new QueryTask<>(reader);
    }
}
