/*
 * Re-encodes a bitmap as JPEG, lowering the quality in steps until the bytes fit the size limit,
 * then writes the result to the target file.
 */
package com.fendatix.pa.helper;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {
    /**
     * Throws on construction, so the class can only be used through its static method.
     */
    public BitmapSaver() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 压缩Bitmap并将新的图片以压缩保存到新的文件,尽量使压缩后图片的大小不超过100kb
     *
     * @param targetFile targetFile
     * @param sourceFile 要压缩的图片
     */
    public static void compressToFile(File targetFile, Bitmap sourceFile) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int options = 80;
        sourceFile.compress(Bitmap.CompressFormat.JPEG, options, output);
        // 质量最低降到0，避免传入非法的负数质量
        while (output.toByteArray().length / 1024 > 100 && options > 0) {
            output.reset();
            options -= 10;
            sourceFile.compress(Bitmap.CompressFormat.JPEG, options, output);
        }
        try (FileOutputStream fos = new FileOutputStream(targetFile)) {
            fos.write(output.toByteArray());
            fos.flush();
        } catch (Exception e) {

        }
    }

}
