package com.fendatix.pa.helper;

import android.os.Handler;
import android.os.Looper;

import com.fendatix.common.support.ConfigurationHelper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file as a multipart form through the app's HTTP client. The upload runs on its own
 * thread; the listener set last hears about it on the main thread.
 */
public class CacheWriter {

    private static final CacheWriter INSTANCE = new CacheWriter();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UploadListener uploadListener;

    /**
     * What an upload reports, in this order: progress, the end, the server's reply.
     */
    public interface UploadListener {

        /**
         * @param progress percent of the file sent
         */
        void onProgress(int progress);

        /**
         * @param succ 1 when the server took the file, 0 when the upload failed
         */
        void onFinish(int succ);

        /**
         * @param result 1 with the reply body as text, 0 with the error text
         */
        void onResult(int result, String text);
    }

    private CacheWriter() {
    }

    public static CacheWriter getInstance() {
        return INSTANCE;
    }

    public void setUploadListener(UploadListener listener) {
        uploadListener = listener;
    }

    /**
     * Sends the file at filePath as the form field fileKey, with params as further form fields,
     * to requestUrl.
     */
    public void upload(String filePath, String fileKey, String requestUrl, Map<String, String> params) {
        new Thread(CacheWriteTask.create(this, new File(filePath), fileKey, requestUrl, params)).start();
    }

    void write(File file, String fileKey, String requestUrl, Map params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object key : params.keySet()) {
            body.addFormDataPart(key.toString(), String.valueOf(params.get(key)));
        }
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        Request request = new Request.Builder().url(requestUrl).post(body.build()).build();
        int result;
        String text;
        try (Response response = ConfigurationHelper.getOkhttpClient().newCall(request).execute()) {
            result = response.isSuccessful() ? 1 : 0;
            text = response.body().string();
        } catch (IOException e) {
            result = 0;
            text = String.valueOf(e.getMessage());
        }
        final int code = result;
        final String reply = text;
        final UploadListener listener = uploadListener;
        if (listener != null) {
            handler.post(() -> {
                if (code == 1) {
                    listener.onProgress(100);
                }
                listener.onFinish(code);
                listener.onResult(code, reply);
            });
        }
    }
}
