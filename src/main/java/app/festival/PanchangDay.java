package app.festival;

/**
 * One muhurat day. Names of weekdays, nakshatras and tithis are in English, as FestivalAdapter
 * matches them; a second nakshatra or tithi is empty when there is none.
 */
public class PanchangDay {
    private final boolean empty;
    private final String day, month, year, weekday, muhuratStart, muhuratEnd;
    private final String nakshatra, secondNakshatra, tithi, secondTithi;

    public PanchangDay(String day, String month, String year, String weekday, String muhuratStart,
                       String muhuratEnd, String nakshatra, String secondNakshatra, String tithi,
                       String secondTithi) {
        this.empty = false;
        this.day = day;
        this.month = month;
        this.year = year;
        this.weekday = weekday;
        this.muhuratStart = muhuratStart;
        this.muhuratEnd = muhuratEnd;
        this.nakshatra = nakshatra;
        this.secondNakshatra = secondNakshatra;
        this.tithi = tithi;
        this.secondTithi = secondTithi;
    }

    /** The placeholder row of a month without muhurats: it carries only the month. */
    public PanchangDay(String month, String year) {
        this.empty = true;
        this.month = month;
        this.year = year;
        day = weekday = muhuratStart = muhuratEnd = nakshatra = secondNakshatra = tithi = secondTithi = "";
    }

    public boolean isEmpty() {
        return empty;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getMuhuratStart() {
        return muhuratStart;
    }

    public String getMuhuratEnd() {
        return muhuratEnd;
    }

    public String getNakshatra() {
        return nakshatra;
    }

    public String getSecondNakshatra() {
        return secondNakshatra;
    }

    public String getTithi() {
        return tithi;
    }

    public String getSecondTithi() {
        return secondTithi;
    }
}
