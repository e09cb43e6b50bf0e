/*
 * Contract requiring presenters to expose start and stop entry points.
 */
package com.valrorel.workpointtvos.ui;

public interface BasePresenter {

    void start();

    void stop();

}
