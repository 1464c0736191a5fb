/*
 * Robolectric tests of the pull-to-zoom list on the notice screen. Before each test, one notice is
 * saved straight into the store, its posted callback is run, and the list is opened with that one
 * row. The touch tests then read the header's layout height as a finger presses, drags and lifts.
 * The tap test checks that the header starts no screen.
 */
package easy.easyhelper;

import static easy.easyhelper.Flows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import cn.bmob.v3.listener.SaveListener;

import easy.easyhelper.activity.CallBoardActivity;
import easy.easyhelper.domain.CallBoardItem;
import easy.easyhelper.listview.PullToZoomListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToZoomListViewTest {

    private Activity screen;
    private PullToZoomListView list;

    /** The notice list with one notice in it. */
    @Before
    public void openListWithAPost() {
        Intent intent = listIntent(CallBoardActivity.class, null, null);
        CallBoardItem notice = new CallBoardItem();
        notice.setUsername("zhang");
        notice.setCallboardname("停水");
        notice.setCallboardcontent("明天停水");
        // Saved directly rather than through the form; both callbacks are left empty because the
        // list's row count is checked below.
        notice.save(RuntimeEnvironment.getApplication(), new SaveListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        // Runs the save's posted callback so no queued work is left before the screen starts.
        idle();
        screen = start(intent);
        list = (PullToZoomListView) screen.findViewById(R.id.callBoardListview);
        assertEquals(1, rows(list));
    }

    private void touch(int action, float y) {
        // A touch at x = 100; the tests vary only the action and y.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    @Test
    public void pullAtTheTopGrowsTheHeaderAndReleaseRestoresIt() {
        int height = list.getHeaderView().getLayoutParams().height;
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_MOVE, 100);
        // Down at y 20 and move to 100 grow the header by 80, the distance from the down point.
        assertEquals(height + 80, list.getHeaderView().getLayoutParams().height);
        touch(MotionEvent.ACTION_MOVE, 60);
        // Moving back to 60 gives +40, not 80 − 40 + 80, so the growth tracks the distance from
        // the down point rather than adding up moves.
        assertEquals(height + 40, list.getHeaderView().getLayoutParams().height);
        touch(MotionEvent.ACTION_UP, 60);
        // Lifting the finger returns the header to its starting height.
        assertEquals(height, list.getHeaderView().getLayoutParams().height);
    }

    @Test
    public void tappingTheHeaderStartsNoScreen() {
        // Position 0 is the header view.
        list.performItemClick(list.getHeaderView(), 0, 0);
        idle();
        assertNull(next(screen));
    }
}
