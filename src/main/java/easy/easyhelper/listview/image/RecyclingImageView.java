package easy.easyhelper.listview.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView that list rows and the goods screen load pictures into through an ImageWorker.
 */
public class RecyclingImageView extends ImageView {

    /**
     * Only the layout constructor exists, so this view is inflated from XML.
     */
    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
