/*
 * Lists the locally stored Fcm records in a vertical list, or shows an empty-state text when there
 * are none. Once the layout is inflated, onViewCreated looks up both views and builds the list.
 * The records are read through Fcm.all with the host activity as context each time the view is
 * created.
 */
package com.garrinia.drivinglicense;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrinia.drivinglicense.adapter.FcmAdapter;
import com.garrinia.drivinglicense.model.Fcm;

import java.util.ArrayList;

public class FcmFragment extends Fragment {

    private static final String TAG = "FcmFragment";
    private RecyclerView mRecyclerView;
    private FcmAdapter mFcmAdapter;
    private ArrayList<Fcm> mFcms = new ArrayList<>();
    private TextView mEmptyTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fcm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.fragmentFcmRecyclerview);
        mEmptyTextView = view.findViewById(R.id.emptyTextView);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mFcms.clear();
        // The raw cast requires Fcm.all to return an ArrayList at run time; any other List type
        // would throw ClassCastException here.
        mFcms = (ArrayList) Fcm.all(getActivity());

        // Exactly one of the list and the empty-state text is visible, chosen by whether any
        // records were loaded.
        if(mFcms.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyTextView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyTextView.setVisibility(View.GONE);
        }

        // A new adapter, item animator and linear layout manager are installed on every call,
        // replacing any that were set earlier.
        mFcmAdapter = new FcmAdapter(mFcms);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mFcmAdapter);
    }
}
