/*
 * Pairs a search presenter, driven by a keyword, with a view that receives the matching
 * SearchEntity results to display.
 */
package com.valrorel.workpointtvos.ui.search;

import com.valrorel.workpointtvos.model.search.SearchEntity;
import com.valrorel.workpointtvos.ui.BasePresenter;
import com.valrorel.workpointtvos.ui.BaseView;

import java.util.List;

public interface SearchContract {

    interface Presenter extends BasePresenter {
        void search(String keyword);
    }

    interface View extends BaseView {
        void showResult(List<SearchEntity> videoList);
    }
}
