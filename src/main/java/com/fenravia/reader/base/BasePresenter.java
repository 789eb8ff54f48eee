/*
 * Declares the single start() hook that presenters implement.
 */
package com.fenravia.reader.base;

public interface BasePresenter {
    void start();
}
