package easy.easyhelper.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * ListView whose first row is a picture; pulled down at the top of the list the picture grows by
 * the pull, and on release it goes back to its height. The header row carries no item, so a click
 * on it reaches the listener with a null item.
 */
public class PullToZoomListView extends ListView {

    private static final int HEADER_HEIGHT_DP = 180;

    private ImageView headerView;
    private int headerHeight;
    private float downY;

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels; at density 2.0, 180 dp gives 360 px.
        headerHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        headerView = new ImageView(context);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        // The header takes list position 0, so item rows are offset by getHeaderViewsCount().
        addHeaderView(headerView);
    }

    public ImageView getHeaderView() {
        return headerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The pull is measured from the down point, not summed over moves. At a 360 px
                // base, a 100 px pull gives 460 px.
                float pull = ev.getY() - downY;
                // Only at the top of the list and below the down point. Moving back above it keeps
                // the last height until release.
                if (getFirstVisiblePosition() == 0 && pull > 0) {
                    setHeaderHeight(headerHeight + (int) pull);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel restores the base height.
                setHeaderHeight(headerHeight);
                break;
        }
        // The event is always passed on, so scrolling and item clicks still work.
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }
}
