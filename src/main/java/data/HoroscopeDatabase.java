package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.festival.PanchangDay;
import model.HoroscopeData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Monthly horoscope readings and muhurat days, from the database shipped in assets. */
public class HoroscopeDatabase {
    private static final String DB_NAME = "horoscope.db";
    private final SQLiteDatabase database;

    public HoroscopeDatabase(Context context) throws IOException {
        database = SQLiteDatabase.openDatabase(FestivalDatabase.copyFromAssets(context, DB_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
    }

    /** The reading of a sign ("0".."11") for a month ("1".."12"); empty when there is none. */
    public HoroscopeData getHoroscope(String sign, String month, String year) {
        try (Cursor cursor = database.rawQuery("SELECT Details, Income, Expense, Greatness, Humiliation"
                + " FROM horoscope WHERE Sign = ? AND Month = ? AND Year = ?", new String[]{sign, month, year})) {
            if (!cursor.moveToFirst()) {
                return new HoroscopeData();
            }
            return new HoroscopeData(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4));
        }
    }

    /**
     * The muhurat days of a type ("Marriage", "Griha", "Property" or "Vehicle") in a month ("1".."12");
     * a month without any gives one placeholder row that carries the month.
     */
    public List<PanchangDay> getMuhurats(String month, String type, String year) {
        List<PanchangDay> days = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT Day, Month, Year, Weekday, Muhurat_Start, Muhurat_End,"
                + " Nakshatra, Nakshatra2, Tithi, Tithi2 FROM muhurat WHERE Month = ? AND Type = ? AND Year = ?"
                + " ORDER BY Day", new String[]{month, type, year})) {
            while (cursor.moveToNext()) {
                days.add(new PanchangDay(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9)));
            }
        }
        if (days.isEmpty()) {
            days.add(new PanchangDay(month, year));
        }
        return days;
    }
}
