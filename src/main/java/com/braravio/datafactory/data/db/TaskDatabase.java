package com.braravio.datafactory.data.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.braravio.datafactory.App;

/**
 * The local store of the texts and takes of audio tasks and of the photos of image tasks.
 * TaskDatabase_Impl and its DAOs' *_Impl are Room's generated code, kept as source.
 */
@Database(entities = {Task.class, Detail.class, ImageDetail.class}, version = 1, exportSchema = false)
public abstract class TaskDatabase extends RoomDatabase {

    private static volatile TaskDatabase instance;

    public static TaskDatabase getInstance() {
        if (instance == null) {
            synchronized (TaskDatabase.class) {
                if (instance == null) {
                    // The screens read and write their rows on the main thread.
                    instance = Room.databaseBuilder(App.getInstance(), TaskDatabase.class, "task.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract TaskDao getTaskDao();

    public abstract ImageDetailDao imageDetailDao();

    /**
     * Empties every table (at login and at logout).
     */
    public static void clear() {
        getInstance().clearAllTables();
    }
}
