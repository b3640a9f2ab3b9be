/*
 * Wraps one CacheWriter.write call as a Runnable: the factory methods capture the writer, target
 * file, key, request URL and parameter map, and run hands them unchanged to the writer on
 * whichever thread executes the task.
 */
package com.fendatix.pa.helper;

import java.io.File;
import java.util.Map;

final class CacheWriteTask implements Runnable {
    private final CacheWriter writer;
    private final File file;
    private final String fileKey;
    private final String requestUrl;
    private final Map params;

    private CacheWriteTask(CacheWriter cacheWriter, File file, String fileKey, String requestUrl, Map params) {
        this.writer = cacheWriter;
        this.file = file;
        this.fileKey = fileKey;
        this.requestUrl = requestUrl;
        this.params = params;
    }

    public static Runnable create(CacheWriter cacheWriter, File file, String fileKey, String requestUrl, Map params) {
        return new CacheWriteTask(cacheWriter, file, fileKey, requestUrl, params);
    }

    private static Runnable newTaskInternal(CacheWriter cacheWriter, File file, String fileKey, String requestUrl, Map params) {
        return new CacheWriteTask(cacheWriter, file, fileKey, requestUrl, params);
    }

    @Override
    public void run() {
        // Nothing is checked or caught here, so any exception thrown by write propagates to the
        // executing thread.
        writer.write(file, fileKey, requestUrl, params);
    }
}
