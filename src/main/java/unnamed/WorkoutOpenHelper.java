package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The workout store that WorkoutDao reads and writes: one row per day, its rounds as JSON in info.
 */
public class WorkoutOpenHelper extends SQLiteOpenHelper {

    public WorkoutOpenHelper(Context context) {
        super(context, "workout.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table workout (_id integer primary key autoincrement, uid integer, date integer, time integer, info text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
