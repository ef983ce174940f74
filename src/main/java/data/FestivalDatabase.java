package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The festivals of 2023-2024, from the database shipped in assets. */
public class FestivalDatabase {
    private static final String DB_NAME = "festivals.db";
    private final Context context;
    private SQLiteDatabase database;

    /** Only keeps the context: FestActivity builds one before it has a base context. */
    public FestivalDatabase(Context context) {
        this.context = context;
    }

    /** Copies the festival database from assets into the app's databases, unless it is there. */
    public void createDataBase() throws IOException {
        copyFromAssets(context, DB_NAME);
    }

    /** The festivals of a month (1..12) with columns Date, Month, Year, Main_Event, Comment, Day. */
    public Cursor getFestivals(int month, int year) {
        if (database == null) {
            database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
        }
        return database.rawQuery("SELECT Date, Month, Year, Main_Event, Comment, Day FROM festivals"
                + " WHERE Month = ? AND Year = ? ORDER BY Date", new String[]{month + "", year + ""});
    }

    static File copyFromAssets(Context context, String name) throws IOException {
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        }
        return file;
    }
}
