package com.fendatix.pa.helper;

import java.io.File;
import java.util.Map;

/**
 * Runnable that defers one CacheWriter.write call, holding its arguments until run. The params map
 * is kept by reference, so changes made before run are seen.
 */
final class CacheWriteTask implements Runnable {
    private final CacheWriter file;
    private final File file1;
    private final String name;
    private final String suffix;
    private final Map params;

    private CacheWriteTask(CacheWriter cacheWriter, File file, String name, String suffix, Map params) {
        this.file = cacheWriter;
        this.file1 = file;
        this.name = name;
        this.suffix = suffix;
        this.params = params;
    }

    public static Runnable create(CacheWriter cacheWriter, File file, String name, String suffix, Map params) {
        return new CacheWriteTask(cacheWriter, file, name, suffix, params);
    }

    private static Runnable newTaskInternal(CacheWriter cacheWriter, File file, String name, String suffix, Map params) {
        return new CacheWriteTask(cacheWriter, file, name, suffix, params);
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this Runnable.
        file.write(file1, name, suffix, params);
    }
}
