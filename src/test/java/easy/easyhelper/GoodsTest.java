/*
 * Robolectric tests for the goods flow and the image loader. The first test walks list, publish
 * form, list and detail. It checks the picture gate, the picker intent and filtering by category,
 * and that pictures reach both the list row and the detail view. Another test reads a post stored
 * without a picture or description. Two tests drive ImageFetcher directly, checking that held
 * loading waits and that a reused view keeps only its latest URL's picture.
 */
package easy.easyhelper;

import static easy.easyhelper.Flows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import easy.easyhelper.activity.GoodsActivity;
import easy.easyhelper.domain.Item;
import easy.easyhelper.listview.image.ImageFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /** A picture file such as the system picker hands back. */
    private static Uri picture() throws Exception {
        // The raw drawable is copied out to a real file URI, so the form's copy step has something
        // to open, as with a picker result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.goods);
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return Uri.fromFile(file);
    }

    private static void awaitPicture(ImageView view) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds, draining the looper each round
        // because the picture is set through a main-thread post.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("picture not loaded", view.getDrawable());
    }

    @Test
    public void goodsArePublishedWithAPictureListedByCategoryAndRead() throws Exception {
        Activity list = start(listIntent(GoodsActivity.class, "categoryId", "BOOK"));
        menu(list, R.id.item_publish_goods);
        Activity form = follow(list);
        type(form, R.id.goodsNameEditText, "小说");
        type(form, R.id.goodsDescnEditText, "九成新");
        type(form, R.id.goodsContactEditText, "135");
        click(form, R.id.publishGoodsButton);
        // Publishing before a picture is chosen must show the toast and start no screen.
        assertEquals("请选择物品图片", ShadowToast.getTextOfLatestToast());
        assertNull(next(form));

        click(form, R.id.goodsImageView);
        Intent pick = next(form);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Feeds the picture back through the activity's result path, as the picker would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        click(form, R.id.publishGoodsButton);
        assertEquals("物品发布成功", ShadowToast.getTextOfLatestToast());
        list = follow(form);

        // The same user's intent with another category must list nothing, which shows the list
        // filters by categoryId.
        assertEquals(0, rows((ListView) start(new Intent(list.getIntent()).putExtra("categoryId", "TOOL"))
                .findViewById(R.id.goodsListview)));
        ListView listView = (ListView) list.findViewById(R.id.goodsListview);
        assertEquals(1, rows(listView));
        View row = row(listView, 0);
        assertEquals("小说", text(row, R.id.listItemName));
        assertEquals("九成新", text(row, R.id.listItemDescn));
        // The row picture arrives asynchronously from the worker thread, so the test polls for it.
        awaitPicture((ImageView) row.findViewById(R.id.listItemImage));

        // tapRow adds the header count, so index 0 is the first post.
        tapRow(listView, 0);
        Activity show = follow(list);
        assertEquals("小说", text(show, R.id.goodsItemNameTextView));
        assertEquals("九成新", text(show, R.id.goodsItemDescnTextView));
        assertEquals("135", text(show, R.id.goodsItemContactTextView));
        awaitPicture((ImageView) show.findViewById(R.id.goodsItemImage));
        back(show);
    }

    @Test
    public void goodsStoredWithoutPictureOrDescriptionAreListedAndRead() {
        Item item = new Item();
        item.setCategoryid("BOOK");
        item.setItemname("旧书");
        store(item);
        Activity list = start(listIntent(GoodsActivity.class, "categoryId", "BOOK"));
        ListView listView = (ListView) list.findViewById(R.id.goodsListview);
        View row = row(listView, 0);
        assertEquals("旧书", text(row, R.id.listItemName));
        // A post stored without a description must show empty text in its row.
        assertEquals("", text(row, R.id.listItemDescn));
        tapRow(listView, 0);
        assertEquals("旧书", text(follow(list), R.id.goodsItemNameTextView));
    }

    @Test
    public void heldLoadingCompletesAfterItIsResumed() throws Exception {
        ImageFetcher fetcher = new ImageFetcher(RuntimeEnvironment.getApplication(), 50);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Loading is held before any load is queued, so the task waits in the worker thread.
        fetcher.setPauseWork(true);
        fetcher.loadImage(picture().toString(), view);
        // The 300 ms pause gives a load time to finish if holding were ignored; the view must
        // still be empty.
        Thread.sleep(300);
        idle();
        assertNull(view.getDrawable());
        fetcher.setPauseWork(false);
        awaitPicture(view);
    }

    @Test
    public void aViewGivenAnotherUrlDropsTheEarlierPicture() throws Exception {
        ImageFetcher fetcher = new ImageFetcher(RuntimeEnvironment.getApplication(), 50);
        ImageView recycled = new ImageView(RuntimeEnvironment.getApplication());
        ImageView other = new ImageView(RuntimeEnvironment.getApplication());
        fetcher.setPauseWork(true);
        fetcher.loadImage(picture().toString(), recycled);
        // The recycled view's tag now names a missing file. The first picture is dropped on
        // arrival because its URL no longer matches, and the missing file gives no picture.
        fetcher.loadImage(Uri.fromFile(new File("/nonexistent/missing.png")).toString(), recycled);
        fetcher.loadImage(picture().toString(), other);
        fetcher.setPauseWork(false);
        awaitPicture(other);
        // Neither URL given to the recycled view may leave a picture on it.
        assertNull(recycled.getDrawable());
        // loadImage clears the view before queuing, so even a null URL empties it at once.
        fetcher.loadImage(null, other);
        assertNull(other.getDrawable());
    }
}
