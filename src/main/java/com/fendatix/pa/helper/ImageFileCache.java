/*
 * Keeps JPEG images in one cache folder, on external storage when it is mounted and otherwise
 * under a path the constructor stores, and decodes them back at reduced size. Each decode first
 * reads only the image bounds, then picks an inSampleSize from them and decodes again with it.
 */
package com.fendatix.pa.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//本地图片缓存
public class ImageFileCache {

    private static final String SUB_DIR = "/ccclubsdk";
    /**
     * Read once when the class loads; later changes to the storage root are not picked up.
     */
    private static String externalDir = Environment.getExternalStorageDirectory().getPath();
    private static String cacheDir = null;

    public ImageFileCache(Context context) {
        // cacheDir is static and only set here. App creates an instance when it starts, so it is
        // set before getCacheDirectory is used with external storage unmounted.
        cacheDir = context.getCacheDir().getPath();
    }

    /**
     * 计算开始取样时的缩放比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int inSampleSize = 1;

        // Takes the smaller rounded ratio so the image is not shrunk past the tighter side:
        // 1200x900 with 300x300 gives ratios 4 and 3, so 3.
        if (imageWidth > reqWidth || imageHeight > reqHeight) {
            int widthRatio = Math.round((float) imageWidth / (float) reqWidth);
            int heightRatio = Math.round((float) imageHeight / (float) reqHeight);

            inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String path, int ReqWidth, int ReqHeight, int inPreferredConfig) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        final int imageWidth = options.outWidth;
        final int imageHeight = options.outHeight;
        int widthRatio, heightRatio;

        options.inSampleSize = 1;
        // Integer division, so ReqWidth and ReqHeight must be non-zero; for an image smaller than
        // the request the ratio is 0, which BitmapFactory treats like 1. Example: 1000x600 with
        // 300x300 gives 3 and 2, so 2.
        widthRatio = imageWidth / ReqWidth;
        heightRatio = imageHeight / ReqHeight;

        options.inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;

        // Codes 1, 2 and 3 select ALPHA_8, RGB_565 and ARGB_8888; any other value falls back to
        // RGB_565.
        switch (inPreferredConfig) {
            case 1:
                options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                break;

            case 2:
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                break;

            case 3:
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                break;

            default:
                options.inPreferredConfig = Bitmap.Config.RGB_565;
        }

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String getCacheDirectory() {
        String file = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            file = externalDir + SUB_DIR;
        } else {
            file = cacheDir + SUB_DIR;
        }

        File dir = new File(file);

        if (!dir.exists()) {
            // mkdir creates only the last folder and its result is not checked; the path is
            // returned either way.
            dir.mkdir();
        }

        return file;
    }

    public static void clearCache() {
        File dir = new File(getCacheDirectory());
        if (dir.exists()) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                // Deletes only direct children, so a non-empty subfolder stays, and then the
                // delete of the folder itself fails too.
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
            dir.delete();
        }
    }

    public Bitmap loadBitmap(String fileName) {
        String filePath = getCacheDirectory() + File.separator + fileName;
        // Decodes at roughly 300x300 through decodeSampledFile; a missing or undecodable file
        // yields null.
        return decodeSampledFile(filePath);
    }

    /**
     * @throws IOException 文件创建或写入失败时抛出
     */
    public void saveBitmap(String fileName, Bitmap bm) throws IOException {
        if (bm != null) {
            String filePath = getCacheDirectory();
            File dirPath = new File(filePath);
            if (!dirPath.exists()) {
                dirPath.mkdir();
            }
            File myPictrue = new File(filePath + File.separator + fileName);
            // createNewFile just returns false for an existing file; the stream below truncates
            // and overwrites it.
            myPictrue.createNewFile();

            FileOutputStream fos = new FileOutputStream(myPictrue);

            // Always encoded as JPEG at quality 100, whatever extension the file name carries.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        }
    }

    public Bitmap decodeSampledFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        int inSampleSize = calculateInSampleSize(options, 300, 300);
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        return BitmapFactory.decodeFile(path, options);
    }

    public boolean exists2(String fileName) {
        File file = new File(getCacheDirectory() + File.separator + fileName);

        return file.exists();
    }

    public long getFileSize(String fileName) {
        File file = new File(getCacheDirectory() + File.separator + fileName);

        // File.length returns 0 for a file that does not exist.
        return file.length();
    }
}
