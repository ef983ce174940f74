package events;

/** One festival: its day of the month, month, year, name, comment and weekday, as the database holds them. */
public class FestivalEvent {
    private String date, month, year, mainEvent, comment, day;

    public static FestivalEvent create(String date, String month, String year, String mainEvent, String comment,
                                       String day) {
        FestivalEvent event = new FestivalEvent();
        event.date = date;
        event.month = month;
        event.year = year;
        event.mainEvent = mainEvent;
        event.comment = comment;
        event.day = day;
        return event;
    }

    public String getDate() {
        return date;
    }

    public String getMainEvent() {
        return mainEvent;
    }

    public String getComment() {
        return comment;
    }

    public String getDay() {
        return day;
    }
}
