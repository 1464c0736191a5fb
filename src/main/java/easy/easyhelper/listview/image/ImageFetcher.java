/*
 * Supplies ImageWorker's background step. The whole resource at the URL is read into memory, then
 * decoded twice: first for bounds only, to choose a sample size, then for pixels at that size. Any
 * I/O failure is logged and yields null, so the worker leaves the view empty.
 */
package easy.easyhelper.listview.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * ImageWorker that fetches the picture at a file or http URL and decodes it scaled down by powers
 * of two to about the given size.
 */
public class ImageFetcher extends ImageWorker {

    private final int imageSize;

    public ImageFetcher(Context context, int imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    protected Bitmap processBitmap(String url) {
        byte[] data;
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            Log.v("zxh", "图片加载失败 " + url);
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        // The size doubles while both halved sides stay at or above imageSize. For example, a
        // 1000x800 picture with size 250: at 2, 1000/4=250 passes but 800/4=200 fails, so it
        // decodes at 500x400.
        while (options.outWidth / (options.inSampleSize * 2) >= imageSize
                && options.outHeight / (options.inSampleSize * 2) >= imageSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
