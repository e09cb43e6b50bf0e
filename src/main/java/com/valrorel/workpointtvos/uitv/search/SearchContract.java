/*
 * Pairs a search view that receives result lists with a presenter that takes a keyword and also
 * inherits the BasePresenter members.
 */
package com.valrorel.workpointtvos.uitv.search;

import com.valrorel.workpointtvos.model.search.SearchEntity;
import com.valrorel.workpointtvos.ui.BasePresenter;

import java.util.List;

public interface SearchContract {
    interface View {
        void showResult(List<SearchEntity> result);
    }

    interface Presenter extends BasePresenter {
        void search(String keyword);
    }
}
