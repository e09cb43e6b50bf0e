/*
 * Holds one browse row's data: its id, title, the ArrayObjectAdapter of its items and a page
 * counter. Each setter returns this, so a row can be built in one chained expression.
 */
package com.valrorel.workpointtvos.uitv.main;

import androidx.leanback.widget.ArrayObjectAdapter;

public class MenuRow {

    /**
     * Starts at 0 unless set. MainTVFragment sets it to 1, and bindMenuResponse adds one per batch
     * of items.
     */
    private int page;
    private int id;
    private ArrayObjectAdapter adapter;
    private String title;

    public int getPage() {
        return page;
    }

    public MenuRow setPage(int page) {
        this.page = page;
        return this;
    }

    public int getId() {
        return id;
    }

    public MenuRow setId(int id) {
        this.id = id;
        return this;
    }

    public ArrayObjectAdapter getAdapter() {
        return adapter;
    }

    public MenuRow setAdapter(ArrayObjectAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MenuRow setTitle(String title) {
        this.title = title;
        return this;
    }
}
