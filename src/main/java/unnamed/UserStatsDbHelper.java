package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The weight and height store that UserStatsDao reads and writes: one row per dated record.
 */
public class UserStatsDbHelper extends SQLiteOpenHelper {

    public UserStatsDbHelper(Context context) {
        super(context, "user_stats.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table user_stats (_id integer primary key autoincrement, date integer, weight real, height real, feel integer default -1, note text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
