/*
 * Pairs a presenter that adds nothing to BasePresenter with a view that receives a list of
 * SearchEntity videos to show.
 */
package com.valrorel.workpointtvos.ui.update;

import com.valrorel.workpointtvos.model.search.SearchEntity;
import com.valrorel.workpointtvos.ui.BasePresenter;
import com.valrorel.workpointtvos.ui.BaseView;

import java.util.List;

public interface UpdateContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView {
        void showVideoList(List<SearchEntity> videoList);
    }
}
