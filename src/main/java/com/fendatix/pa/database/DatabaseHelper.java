package com.fendatix.pa.database;

import android.content.Context;

import io.realm.RealmConfiguration;

/**
 * The app's database: one Realm file in the app's files dir. App sets its configuration as Realm's
 * default, which AddressHistoryDao and the screens then open.
 */
public class DatabaseHelper {

    private static final String DATABASE_NAME = "pa.realm";

    public static RealmConfiguration getConfig(Context context) {
        return new RealmConfiguration.Builder(context).name(DATABASE_NAME).build();
    }
}
