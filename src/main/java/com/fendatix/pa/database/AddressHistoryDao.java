package com.fendatix.pa.database;

import com.fendatix.pa.bean.AddressHistoryBean;

import io.realm.Realm;

/**
 * Writes the history of addresses picked on the address screen to the default Realm. The screens
 * read it back with status 1 (shown), newest addtime first.
 */
public class AddressHistoryDao {

    /**
     * The id is made from the address and its coordinates, so an address picked again replaces its
     * earlier entry and, with its new addtime, comes first.
     */
    public static void saveHistory(AddressHistoryBean history) {
        history.setId(history.getAddress() + "@" + history.getLat() + "," + history.getLon());
        try (Realm db = Realm.getDefaultInstance()) {
            db.executeTransaction(realm -> realm.copyToRealmOrUpdate(history));
        }
    }

    /**
     * Deletes the whole history on a background thread; the caller empties its list itself.
     */
    public static void clearHistoryAsync() {
        try (Realm db = Realm.getDefaultInstance()) {
            db.executeTransactionAsync(realm -> realm.delete(AddressHistoryBean.class));
        }
    }
}
