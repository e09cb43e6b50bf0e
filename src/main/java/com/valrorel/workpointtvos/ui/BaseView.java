/*
 * Contract for views that toggle a progress indicator and a not-found state.
 */
package com.valrorel.workpointtvos.ui;

public interface BaseView {

    void showProgress();
    void hideProgress();

    void showNotFound();
    void hideNotFound();

}
