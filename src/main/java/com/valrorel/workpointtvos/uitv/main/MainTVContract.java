/*
 * Contract between the main TV browse screen, which receives a list of videos, and a presenter
 * with no methods of its own.
 */
package com.valrorel.workpointtvos.uitv.main;

import com.valrorel.workpointtvos.model.search.SearchEntity;
import com.valrorel.workpointtvos.ui.BasePresenter;

import java.util.List;

public interface MainTVContract {

    interface View {
        void showVideoList(List<SearchEntity> videoList);
    }

    interface Presenter extends BasePresenter {
    }
}
