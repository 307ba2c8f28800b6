/*
 * Reads and writes per-date weight, height, feel and note values in the SQLite table user_stats
 * through UserStatsDbHelper. Each static method creates its own helper and database, looks up rows
 * with one query, and closes the cursor, database and helper in finally before returning. Rows are
 * matched by an exact date value; the save methods update the single matching row or insert a new
 * one. Exceptions are printed and swallowed, so callers get partial or default results rather than
 * an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralavia.abdominalexercise.model.UserStats;
import com.dralavia.abdominalexercise.model.UserStatusVo;

import java.util.ArrayList;
import java.util.List;

public class UserStatsDao
{

    public  UserStatsDao()
    {
    }

    /**
     * Returns rows whose date lies between startDate and endDate, both ends inclusive, oldest
     * first; e.g. stored dates 100, 200 and 300 with the range 150 to 300 yield the rows at 200
     * and 300.
     */
    public static List<UserStatusVo> getStatsInRange(Context context, long startDate, long endDate)
    {
        List<UserStatusVo> list = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase database = null;
        SQLiteOpenHelper helper = null;
        try
        {
            helper = new UserStatsDbHelper(context);
            database = helper.getReadableDatabase();
            // Only date and weight are fetched, since the loop reads nothing else.
            cursor = database.query("user_stats", new String[] {
                "date", "weight"
            }, "date >= ? and date <= ?", new String[] {
                String.valueOf(startDate), String.valueOf(endDate)
            }, null, null, "date asc");
            if(cursor != null)
            {
                while(cursor.moveToNext())
                {
                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                    // Each row becomes a UserStatusVo with 0.0 as its first argument, followed by
                    // the stored weight and date.
                    list.add(new UserStatusVo(0.0D, weight, date));
                }
            }
        }
        catch(Exception exception)
        {
            // On failure, the list keeps the rows added before the exception and is still
            // returned.
            exception.printStackTrace();
        }
        finally
        {
            // Objects are closed in reverse order of opening: cursor, then database, then helper;
            // each null check covers a failure that happened before that object was created.
            if(cursor != null)
            {
                cursor.close();
            }
            if(database != null)
            {
                database.close();
            }
            if(helper != null)
            {
                helper.close();
            }
        }
        return list;
    }

    /**
     * Returns a UserStats filled from the row whose date equals the argument exactly; with no
     * match, more than one match or an error, the freshly constructed object comes back unchanged.
     */
    public static UserStats getStatsByDate(Context context, long date)
    {
        UserStats userstats = new UserStats();
        Cursor cursor = null;
        SQLiteDatabase database = null;
        SQLiteOpenHelper helper = null;
        try
        {
            helper = new UserStatsDbHelper(context);
            database = helper.getReadableDatabase();
            cursor = database.query("user_stats", null, "date = ?", new String[] {
                String.valueOf(date)
            }, null, null, "date asc");
            if(cursor != null && cursor.getCount() == 1 && cursor.moveToNext())
            {
                long storedDate = cursor.getLong(cursor.getColumnIndex("date"));
                double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                double height = cursor.getDouble(cursor.getColumnIndex("height"));
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String note = cursor.getString(cursor.getColumnIndex("note"));
                userstats.setHeight(height);
                userstats.setId(id);
                userstats.setDate(storedDate);
                userstats.setWeight(weight);
                userstats.setNote(note);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
            if(database != null)
            {
                database.close();
            }
            if(helper != null)
            {
                helper.close();
            }
        }
        return userstats;
    }

    /**
     * Stores a weight for the given date, either updating the one existing row for that date or
     * inserting a new row with only date and weight set.
     */
    public static boolean saveWeight(Context context, long date, double weight)
    {
        long result = -1L;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        SQLiteOpenHelper helper = null;
        try
        {
            helper = new UserStatsDbHelper(context);
            database = helper.getWritableDatabase();
            cursor = database.query("user_stats", null, "date = ?", new String[] {
                String.valueOf(date)
            }, null, null, null);
            // Zero matching rows and more than one matching row both lead to an insert, so a date
            // that already has two rows gains a third.
            if(cursor != null && cursor.getCount() == 1 && cursor.moveToNext())
            {
                ContentValues values = new ContentValues();
                values.put("weight", Double.valueOf(weight));
                // The row is targeted by the _id read from the cursor, so only weight changes and
                // the other columns keep their values.
                result = database.update("user_stats", values, "_id = ?", new String[] {
                    String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))
                });
            } else
            {
                ContentValues values = new ContentValues();
                values.put("date", Long.valueOf(date));
                values.put("weight", Double.valueOf(weight));
                result = database.insert("user_stats", null, values);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
            if(database != null)
            {
                database.close();
            }
            if(helper != null)
            {
                helper.close();
            }
        }
        // insert returns -1 on failure, and an update count is never -1, so after an update this
        // is true whenever no exception was thrown.
        return result != -1L;
    }

    /**
     * Works like saveWeight but writes weight, height, feel and note together; on update all four
     * overwrite the stored values, and a new row also gets the date.
     */
    public static boolean saveStats(Context context, long date, double weight, double height, int feel, 
            String note)
    {
        long result = -1L;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        SQLiteOpenHelper helper = null;
        try
        {
            helper = new UserStatsDbHelper(context);
            database = helper.getWritableDatabase();
            cursor = database.query("user_stats", null, "date = ?", new String[] {
                String.valueOf(date)
            }, null, null, null);
            if(cursor != null && cursor.getCount() == 1 && cursor.moveToNext())
            {
                ContentValues values = new ContentValues();
                values.put("weight", Double.valueOf(weight));
                values.put("height", Double.valueOf(height));
                values.put("feel", Integer.valueOf(feel));
                values.put("note", note);
                result = database.update("user_stats", values, "_id = ?", new String[] {
                    String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))
                });
            } else
            {
                ContentValues values = new ContentValues();
                values.put("date", Long.valueOf(date));
                values.put("weight", Double.valueOf(weight));
                values.put("height", Double.valueOf(height));
                values.put("feel", Integer.valueOf(feel));
                values.put("note", note);
                result = database.insert("user_stats", null, values);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
            if(database != null)
            {
                database.close();
            }
            if(helper != null)
            {
                helper.close();
            }
        }
        return result != -1L;
    }

    /**
     * Passes -1 for feel and an empty note, and these replace any feel and note already stored for
     * that date.
     */
    public static boolean saveStatsWithoutNote(Context context, long date, double weight, double height)
    {
        return saveStats(context, date, weight, height, -1, "");
    }

    /**
     * Returns the weight of the earliest row dated at or after date, or 143.33 when no such row
     * exists or the query fails; e.g. stored dates 100 and 200 with date 150 give the weight
     * stored at 200.
     */
    public static double getWeightOnOrAfter(Context context, long date)
    {
        double weight = 143.33D;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        SQLiteOpenHelper helper = null;
        try
        {
            helper = new UserStatsDbHelper(context);
            database = helper.getWritableDatabase();
            cursor = database.query("user_stats", null, "date >= ?", new String[] {
                String.valueOf(date)
            }, null, null, "date asc");
            if(cursor != null && cursor.getCount() >= 1 && cursor.moveToNext() && cursor.getLong(cursor.getColumnIndex("date")) >= date)
            {
                weight = cursor.getDouble(cursor.getColumnIndex("weight"));
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
            if(database != null)
            {
                database.close();
            }
            if(helper != null)
            {
                helper.close();
            }
        }
        return weight;
    }

    /**
     * Returns the weight of the row with the largest date, or 0.0 for an empty table or a failed
     * query; e.g. stored dates 100 and 300 give the weight stored at 300.
     */
    public static double getLatestWeight(Context context)
    {
        // the result is not used
        DateUtils.getDayStart(System.currentTimeMillis());
        double weight = 0.0D;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        SQLiteOpenHelper helper = null;
        try
        {
            helper = new UserStatsDbHelper(context);
            database = helper.getWritableDatabase();
            // The query has no filter: descending date order puts the newest row first, and only
            // that row is read.
            cursor = database.query("user_stats", null, null, null, null, null, "date desc");
            if(cursor != null && cursor.getCount() >= 1 && cursor.moveToNext())
            {
                weight = cursor.getDouble(cursor.getColumnIndex("weight"));
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
            if(database != null)
            {
                database.close();
            }
            if(helper != null)
            {
                helper.close();
            }
        }
        return weight;
    }
}
