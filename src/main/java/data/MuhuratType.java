package data;

/**
 * Selections shared between screens: type is the muhurat type (MuhuratActivity.Type_*), current is
 * the zodiac sign 0..11 selected on the horoscope screen.
 */
public class MuhuratType {
    public static int type;
    public static int current;

    public static void set(int type) {
        MuhuratType.type = type;
    }

    public static void setCurrent(int current) {
        MuhuratType.current = current;
    }
}
