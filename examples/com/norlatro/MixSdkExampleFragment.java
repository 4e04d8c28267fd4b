/*
 * Shows a notice page built on BaseSimpleFragment. The inflated layout is given to findViews, and
 * onLazyLoad sets the title and a back action that finishes the activity, shows loading, and
 * fetches the notices through NotificationController.
 */
package com.norlatro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenex.supersdk.R;
import com.norlatro.layout.base.BaseSimpleFragment;
import com.norlatro.layout.control.NotificationController;

import java.util.List;

/** A notice page on BaseSimpleFragment: loads the notices once the activity is created. */
public class MixSdkExampleFragment extends BaseSimpleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before findViews runs.
        rootView = inflater.inflate(R.layout.mixsdk_fragment_example, container, false);
        findViews();
        return rootView;
    }

    @Override
    public void onLazyLoad() {
        setTitle("公告");
        setBackClickListener(v -> getActivity().finish());
        showLoadingView();
        new NotificationController(getActivity()).fetchNotices((code, data) -> {
            // Any code but 1 shows the load-failed view. A code of 1 with an empty list shows the
            // no-data text. Otherwise the right text shows the count plus " 条" (two notices give
            // "2 条") and the more icon is set.
            if (code != 1) {
                showLoadFailed();
            } else if (((List<?>) data).isEmpty()) {
                showNoDataMessage("暂无公告");
            } else {
                hideEmptyLayout();
                setRightText(((List<?>) data).size() + " 条");
                setRightImage("mixsdk_ic_more");
            }
        });
    }
}
