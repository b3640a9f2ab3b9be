package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Realm database's Realm (not served), a small working replacement: the objects
 * of each model class are kept as JSON (Gson) in the configuration's file, which every query reads
 * and every transaction rewrites, so they outlive the app and are shared by all instances.
 * Query results are detached copies. A closed instance refuses further use, as Realm's does.
 */
public class Realm implements Closeable {

    private static final Gson GSON = new Gson();
    private static final Object FILE_LOCK = new Object();
    private static final Executor ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    /** The tables by class name while a transaction is open, else null. */
    private JsonObject tables;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        JsonArray table = (tables != null ? tables : read()).getAsJsonArray(clazz.getName());
        List<E> objects = new ArrayList<>();
        if (table != null) {
            for (JsonElement row : table) {
                objects.add(GSON.fromJson(row, clazz));
            }
        }
        return new RealmQuery<>(objects);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copy = new ArrayList<>();
        for (E object : realmObjects) {
            copy.add(object);
        }
        return copy;
    }

    /** Runs the transaction on this thread and writes its changes to the file when it returns. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (FILE_LOCK) {
            tables = read();
            try {
                transaction.execute(this);
                write(tables);
            } finally {
                tables = null;
            }
        }
    }

    /** Runs the transaction on a background thread, with an instance of its own. */
    public void executeTransactionAsync(Transaction transaction) {
        checkOpen();
        RealmConfiguration config = configuration;
        ASYNC.execute(() -> new Realm(config).executeTransaction(transaction));
    }

    /** Stores the object in place of the one with the same primary key, if there is one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        String name = object.getClass().getName();
        String key = primaryKey(object.getClass());
        JsonObject row = GSON.toJsonTree(object).getAsJsonObject();
        JsonArray table = tables.getAsJsonArray(name);
        if (table == null) {
            table = new JsonArray();
            tables.add(name, table);
        }
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(it.next().getAsJsonObject().get(key)))) {
                it.remove();
            }
        }
        table.add(row);
        return object;
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        tables.remove(clazz.getName());
    }

    /** Ends this instance's use; the data stays in the file. */
    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private static String primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                return field.getName();
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no primary key");
    }

    private JsonObject read() {
        synchronized (FILE_LOCK) {
            if (!configuration.file.exists()) {
                return new JsonObject();
            }
            try (Reader reader = new FileReader(configuration.file)) {
                return GSON.fromJson(reader, JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void write(JsonObject data) {
        try (Writer writer = new FileWriter(configuration.file)) {
            GSON.toJson(data, writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The work of a write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }
}
