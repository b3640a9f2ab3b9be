package io.realm;

import android.content.Context;

import java.io.File;

/** Stand-in for the Realm database's RealmConfiguration (not served): the file a Realm keeps its data in. */
public class RealmConfiguration {

    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    /** Builds a configuration for a file in the app's files dir, "default.realm" unless named. */
    public static class Builder {
        private final File directory;
        private String fileName = "default.realm";

        public Builder(Context context) {
            directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            fileName = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, fileName));
        }
    }
}
