/*
 * Runs a background step that yields a list of strings, then on the UI thread wraps that list in a
 * GridInterestAdapter and installs it on the given MyGridView. The grid and context are held from
 * construction until the task finishes.
 */
package com.dortatix.ticket.activity.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.dortatix.ticket.activity.views.adapters.GridInterestAdapter;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyGridView;

import java.util.List;

public class AsyncTaskCouponInterest extends AsyncTask<String, Integer, List<String>>
{


    private MyGridView mGridView;
    private Context mContext;

    public AsyncTaskCouponInterest(MyGridView mGridView, Context mContext)
    {

        this.mGridView = mGridView;
        this.mContext = mContext;

    }

    @Override protected List<String> doInBackground(String... params)
    {
        // Whatever is returned here is the list onPostExecute hands to the adapter.
        return null;
    }

    @Override protected void onPostExecute(List<String> interestMainBs)
    {
        // Runs on the main thread after doInBackground, so touching the grid here is allowed.
        GridInterestAdapter gridInterestAdapter = new GridInterestAdapter(interestMainBs, mContext);

        mGridView.setAdapter(gridInterestAdapter);
        super.onPostExecute(interestMainBs);
    }
}
