/*
 * Holds the five text fields of one sign's monthly reading, set once through the constructor and
 * read back through getters.
 */
package model;

/** One sign's reading for one month; all fields are null when there is no reading. */
public class HoroscopeData {
    private String details, income, expense, greatness, humiliation;

    /**
     * HoroscopeDatabase.getHoroscope returns this when no row matches, so every getter returns
     * null.
     */
    public HoroscopeData() {
    }

    public HoroscopeData(String details, String income, String expense, String greatness, String humiliation) {
        this.details = details;
        this.income = income;
        this.expense = expense;
        this.greatness = greatness;
        this.humiliation = humiliation;
    }

    public String getDetails() {
        return details;
    }

    public String getIncome() {
        return income;
    }

    public String getExpense() {
        return expense;
    }

    public String getGreatness() {
        return greatness;
    }

    public String getHumiliation() {
        return humiliation;
    }
}
