// Replacement for Luban: scales each image so its long side is at most 1280 px and recompresses it
// as JPEG into the cache (cacheDir/luban/).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<String> paths = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    public List<File> get() throws IOException {
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        List<File> out = new ArrayList<>();
        for (String path : paths) {
            // Every image is recompressed; the library returns files under its ignoreBy size (100
            // KB by default) unchanged.
            out.add(compress(path, new File(dir, System.currentTimeMillis() + "_" + out.size() + ".jpg")));
        }
        return out;
    }

    private static File compress(String path, File target) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int side = Math.max(o.outWidth, o.outHeight);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (side / (o.inSampleSize * 2) >= MAX_SIDE) {
            o.inSampleSize *= 2;
        }
        Bitmap b = BitmapFactory.decodeFile(path, o);
        if (b == null) {
            throw new IOException("cannot decode " + path);
        }
        int longSide = Math.max(b.getWidth(), b.getHeight());
        if (longSide > MAX_SIDE) {
            float f = (float) MAX_SIDE / longSide;
            b = Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * f)), Math.max(1, Math.round(b.getHeight() * f)), true);
        }
        try (OutputStream os = new FileOutputStream(target)) {
            // EXIF orientation is not applied before re-encoding, unlike the library, which
            // rotates JPEGs to their stored orientation.
            b.compress(Bitmap.CompressFormat.JPEG, 60, os);
        }
        return target;
    }
}
