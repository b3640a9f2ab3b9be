package io.realm;

import java.util.Iterator;
import java.util.List;

/** Stand-in for the Realm database's RealmQuery (not served): filters a class's stored objects by field. */
public class RealmQuery<E extends RealmObject> {

    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        for (Iterator<E> it = objects.iterator(); it.hasNext(); ) {
            if (!value.equals(RealmResults.valueOf(it.next(), fieldName))) {
                it.remove();
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }
}
