/*
 * Pairs the program screen's view callbacks with its presenter type: the view receives either the
 * rerun program list or the news list, and the presenter adds nothing to BasePresenter.
 */
package com.valrorel.workpointtvos.uitv.program;

import com.valrorel.workpointtvos.model.livestream.ProgramObject;
import com.valrorel.workpointtvos.model.news.News;
import com.valrorel.workpointtvos.ui.BasePresenter;

import java.util.List;

public interface ProgramTVContract {

    interface View {
        void showRerunList(List<ProgramObject> rerunList);
        void onShowNewsListCallbackSuccess(List<News> newsList);
    }

    interface Presenter extends BasePresenter {
    }
}
