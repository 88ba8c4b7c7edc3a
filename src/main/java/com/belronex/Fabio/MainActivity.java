/*
 * Shows a two-column grid whose adapter reads mItems, then starts a get_xml task that is given
 * that same list, view, adapter and layout manager, so entries the task adds reach the grid
 * through the shared list.
 */
package com.belronex.Fabio;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: a grid of the main feed's entries, filled by get_xml in the background.
 */
public class MainActivity extends ActionBarActivity {
    List<EndangeredItem> mItems = new ArrayList<EndangeredItem>();
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new GridAdapter(mItems);
        mRecyclerView.setAdapter(mAdapter);

        get_xml task = new get_xml();
        // The task gets this very list object, so the adapter built above sees whatever the task
        // puts into it.
        task.mItems = mItems;
        task.mRecyclerView = mRecyclerView;
        task.mAdapter = mAdapter;
        task.mLayoutManager = mLayoutManager;
        task.execute();
    }
}
