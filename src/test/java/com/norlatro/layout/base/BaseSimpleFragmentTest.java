/*
 * Hosts a small BaseSimpleFragment subclass in a FragmentActivity and checks the base class
 * helpers. These are the lazy load, the title, right text and right image, the back click, and the
 * states of the empty layout: loading, no data, load failed, no network and hidden. PageFragment
 * inflates the example layout into rootView and then calls findViews, so the view fields the test
 * reads come from that layout. It counts how often onLazyLoad runs.
 */
package com.norlatro.layout.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbenex.supersdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseSimpleFragmentTest {

    public static class PageFragment extends BaseSimpleFragment {
        int lazyLoads;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.mixsdk_fragment_example, container, false);
            // findViews comes after rootView is assigned, so it binds from the layout that was
            // just inflated.
            findViews();
            return rootView;
        }

        @Override
        public void onLazyLoad() {
            lazyLoads++;
        }
    }

    /** The first child of layout of that type that is on screen. */
    private static <T extends View> T shown(ViewGroup layout, Class<T> type) {
        // Looks only at direct children and returns the first visible match, or null. This is how
        // the test tells whether the spinner or the message text is the part shown in emptyLayout.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (type.isInstance(child) && child.getVisibility() == View.VISIBLE) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Test
    public void helpersShowOnScreenAndLazyLoadRunsOnce() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PageFragment page = new PageFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The fragment is resumed a second time, but lazyLoads is still 1, so onLazyLoad runs only
        // once.
        controller.pause().resume();
        assertEquals(1, page.lazyLoads);

        page.setTitle("公告");
        assertEquals(View.VISIBLE, page.titleView.getVisibility());
        assertEquals("公告", page.titleView.getText().toString());
        page.setRightText(null);
        // A null right text is shown as the literal text "null", not left blank.
        assertEquals("null", page.rightText.getText().toString());
        page.setRightImage("mixsdk_ic_more");
        assertEquals(View.VISIBLE, page.rightImage.getVisibility());
        assertNotNull(page.rightImage.getDrawable());
        boolean[] clicked = {false};
        page.setBackClickListener(v -> clicked[0] = true);
        // performClick returns true only when a click listener was set and called, so this checks
        // both that the listener was attached and that it ran.
        assertTrue(page.backImage.performClick() && clicked[0]);

        page.showLoadingView();
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertNotNull(shown(page.emptyLayout, ProgressBar.class));
        page.showNoDataMessage("没有公告");
        // Switching to the no-data message hides the progress bar, so only the TextView is left
        // visible.
        assertNull(shown(page.emptyLayout, ProgressBar.class));
        assertEquals("没有公告", shown(page.emptyLayout, TextView.class).getText().toString());
        page.showLoadFailed();
        assertEquals("呃，数据加载失败~\n点击页面重试", shown(page.emptyLayout, TextView.class).getText().toString());
        page.showNetworkError();
        assertEquals("暂无网络\n点击页面重试", shown(page.emptyLayout, TextView.class).getText().toString());
        page.hideEmptyLayout();
        // Hiding sets GONE, not INVISIBLE, so the layout takes up no space.
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
    }
}
