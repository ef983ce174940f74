/*
 * Feeds a RecyclerView with PanchangDay entries and shows each one as either a full muhurat card
 * or a one-line placeholder. getItemViewType picks view type 0 or 1 from the item's isEmpty
 * result. onCreateViewHolder inflates the matching layout into an EmptyHolder or a FestivalHolder,
 * and onBindViewHolder fills it. Binding turns the item's English weekday, nakshatra, tithi and
 * month-abbreviation strings into app resource text through chains of exact string comparisons.
 * Month and weekday names come from two string arrays loaded once in the constructor, and the
 * placeholder wording depends on the shared static MuhuratType.type.
 */
package app.festival;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import data.MuhuratType;

import com.veldalia.telugucalendar.R;

import java.util.List;

/**
 * Mixes two row kinds in one list, so it is typed over the base ViewHolder and casts to
 * FestivalHolder or EmptyHolder when binding.
 */
public class FestivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds the caller's list by reference, without copying it, and each row position indexes
     * straight into it; after changing the list, the caller has to notify the adapter before the
     * next bind.
     */
    private List<PanchangDay> items;
    /**
     * Used for every resource string lookup during binding; this is the context passed to the
     * constructor, not the parent view's context.
     */
    Context context;
    /**
     * Indexed 0 to 11 by month, so month "1" reads index 0; it is also used to replace English
     * month abbreviations in muhurat text.
     */
    private String[] monthNames;
    /**
     * Indexed 0 to 6 by weekday with Monday first, so "Monday" reads index 0 and "Sunday" reads
     * index 6.
     */
    private String[] dayNames;
    /**
     * Printed after the day in every card's date line, whatever the item's own year value is.
     */
    private String year;

    /**
     * Loads both name arrays once here, so binding does not reload them; the context must already
     * give access to resources at construction time.
     */
    public FestivalAdapter(List<PanchangDay> items, Context context, String year) {
        this.items = items;
        this.context = context;
        monthNames = context.getResources().getStringArray(R.array.hindi_months);
        dayNames = context.getResources().getStringArray(R.array.hindi_days);
        this.year = year;
    }

    @Override
    public int getItemCount() {
        // One row per list entry, placeholder rows included.
        return items.size();
    }

    // 0: placeholder for a month without muhurat, 1: muhurat entry
    @Override
    public int getItemViewType(int position) {
        // The superclass result is discarded; only the isEmpty check below decides the type.
        super.getItemViewType(position);
        // The 0 and 1 returned here must match the branches in onCreateViewHolder, which throws
        // for any other value.
        return items.get(position).isEmpty() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches below parse this item's month, so it must be a number from 1 to 12, or
        // parseInt or the array lookup throws.
        PanchangDay item = items.get(position);
        // Debug logging only; it does not affect what is shown.
        Log.d("devlog1",items.size()+" and "+position);
        Log.d("devlog2",item.getDay()+","+item.getMonth()+","+item.getWeekday());
        // The holder's runtime class, fixed by onCreateViewHolder from the view type, picks the
        // branch; a FestivalHolder gets all five of its text views filled.
        if(holder instanceof FestivalHolder){
            int month = Integer.parseInt(item.getMonth());
            // Example: month "4" gives monthNames[3], the fourth entry.
            String monthName = monthNames[month-1];

        // Matches exact, case-sensitive English names; a weekday string that matches none of the
        // seven leaves dayView's text as it was.
        if(item.getWeekday().equals("Monday")){
            ((FestivalHolder) holder).dayView.setText(dayNames[0]);
        }
        else if(item.getWeekday().equals("Tuesday")){
            ((FestivalHolder) holder).dayView.setText(dayNames[1]);
        }
        else if(item.getWeekday().equals("Wednesday")){
            ((FestivalHolder) holder).dayView.setText(dayNames[2]);
        }
        else if(item.getWeekday().equals("Thursday")){
            ((FestivalHolder) holder).dayView.setText(dayNames[3]);
        }
        else if(item.getWeekday().equals("Friday")){
            ((FestivalHolder) holder).dayView.setText(dayNames[4]);
        }
        else if(item.getWeekday().equals("Saturday")){
            ((FestivalHolder) holder).dayView.setText(dayNames[5]);
        }
        else if(item.getWeekday().equals("Sunday")){
            ((FestivalHolder) holder).dayView.setText(dayNames[6]);
        }
            ((FestivalHolder) holder).dateView.setText(monthName + " "+item.getDay()+", "+year);

            // Built one of two ways, chosen by the item's own year string rather than the
            // adapter's year field.
            String muhuratText;
            Log.d("devlog",item.getYear());
            // Items whose year is "2020" use start and end as given, joined as prefix, start, the
            // localized "to" word and end.
            if(item.getYear().equals("2020")){
                muhuratText = context.getResources().getString(R.string.muhurat) + " " + item.getMuhuratStart() + " "+context.getResources().getString(R.string.to) +
                        " " + item.getMuhuratEnd();
            }
            else{
                // For other years the whole range is read from the start field; each "to" in it
                // becomes a space plus the localized word, and the end field is not read.
                String dateStartText = item.getMuhuratStart().replace("to"," "+context.getResources().getString(R.string.to));
                // Each English month abbreviation is then replaced by a space plus the matching
                // monthNames entry, from Jan at index 0 to Dec at index 11. Example: "5 Jan to 7
                // Jan" becomes "5  M  T 7  M", where M is monthNames[0] and T is the localized
                // "to" word. The matches are case-sensitive and also apply inside longer words.
                String dateEndText = dateStartText.replace("Jan"," "+monthNames[0]).replace("Feb"," "+monthNames[1]).replace("Mar"," "+monthNames[2])
                        .replace("Apr"," "+monthNames[3]).replace("May"," "+monthNames[4]).replace("Jun"," "+monthNames[5])
                        .replace("Jul"," "+monthNames[6]).replace("Aug"," "+monthNames[7]).replace("Sep"," "+monthNames[8])
                        .replace("Oct"," "+monthNames[9]).replace("Nov"," "+monthNames[10]).replace("Dec"," "+monthNames[11]);
                // Prefix plus the converted range; the result goes into muhuratView.
                muhuratText = context.getResources().getString(R.string.muhurat) + " " + dateEndText;
            }

            ((FestivalHolder) holder).muhuratView.setText(muhuratText);

            // The first nakshatra is compared directly, so it must not be null; the second may be
            // null or empty, which means the day has only one.
            String n1 = item.getNakshatra();
            String n2 = item.getSecondNakshatra();
            // These stay empty when a name matches none of the 27 cases below, so the label then
            // shows only its prefix.
            String n1Hindi="", n2Hindi="";

            //first nakshatra, localized
            if(n1.equals("Ashwini")){
                n1Hindi = context.getResources().getString(R.string.Ashwini);
            }
            else if(n1.equals("Bharani")){
                n1Hindi = context.getResources().getString(R.string.Bharani);
            }
            else if(n1.equals("Krittika")){
                n1Hindi = context.getResources().getString(R.string.Krittika);
            }
            else if(n1.equals("Rohini")){
                n1Hindi = context.getResources().getString(R.string.Rohini);
            }
            else if(n1.equals("Mrigashirsha")){
                n1Hindi = context.getResources().getString(R.string.Mrigashirsha);
            }
            else if(n1.equals("Ardra")){
                n1Hindi = context.getResources().getString(R.string.Ardra);
            }
            else if(n1.equals("Punarvasu")){
                n1Hindi = context.getResources().getString(R.string.Punarvasu);
            }
            else if(n1.equals("Pushya")){
                n1Hindi = context.getResources().getString(R.string.Pushya);
            }
            else if(n1.equals("Ashlesha")){
                n1Hindi = context.getResources().getString(R.string.Ashlesha);
            }
            else if(n1.equals("Magha")){
                n1Hindi = context.getResources().getString(R.string.Magha);
            }
            else if(n1.equals("Purva Phalguni")){
                // Two-word names keep their space in the data but map to resource names without
                // it.
                n1Hindi = context.getResources().getString(R.string.PurvaPhalguni);
            }
            else if(n1.equals("Uttara Phalguni")){
                n1Hindi = context.getResources().getString(R.string.UttaraPhalguni);
            }
            else if(n1.equals("Hasta")){
                n1Hindi = context.getResources().getString(R.string.Hasta);
            }
            else if(n1.equals("Chitra")){
                n1Hindi = context.getResources().getString(R.string.Chitra);
            }
            else if(n1.equals("Swati")){
                n1Hindi = context.getResources().getString(R.string.Swati);
            }
            else if(n1.equals("Vishakha")){
                n1Hindi = context.getResources().getString(R.string.Vishakha);
            }
            else if(n1.equals("Anuradha")){
                n1Hindi = context.getResources().getString(R.string.Anuradha);
            }
            else if(n1.equals("Jyeshtha")){
                n1Hindi = context.getResources().getString(R.string.Jyeshtha);
            }
            else if(n1.equals("Mula")){
                n1Hindi = context.getResources().getString(R.string.Mula);
            }
            else if(n1.equals("Purva Ashadha")){
                n1Hindi = context.getResources().getString(R.string.PurvaAshadha);
            }
            else if(n1.equals("Uttara Ashadha")){
                n1Hindi = context.getResources().getString(R.string.UttaraAshadha);
            }
            else if(n1.equals("Shravana")){
                n1Hindi = context.getResources().getString(R.string.Shravana);
            }
            else if(n1.equals("Dhanishtha")){
                n1Hindi = context.getResources().getString(R.string.Dhanishtha);
            }
            else if(n1.equals("Shatabhisha")){
                n1Hindi = context.getResources().getString(R.string.Shatabhisha);
            }
            else if(n1.equals("Purva Bhadrapada")){
                n1Hindi = context.getResources().getString(R.string.PurvaBhadrapada);
            }
            else if(n1.equals("Uttara Bhadrapada")){
                n1Hindi = context.getResources().getString(R.string.UttaraBhadrapada);
            }
            else if(n1.equals("Revati")){
                n1Hindi = context.getResources().getString(R.string.Revati);
            }

            //second nakshatra, localized
            if(n2 != null && !n2.isEmpty()){
                if(n2.equals("Ashwini")){
                    n2Hindi = context.getResources().getString(R.string.Ashwini);
                }
                else if(n2.equals("Bharani")){
                    n2Hindi = context.getResources().getString(R.string.Bharani);
                }
                else if(n2.equals("Krittika")){
                    n2Hindi = context.getResources().getString(R.string.Krittika);
                }
                else if(n2.equals("Rohini")){
                    n2Hindi = context.getResources().getString(R.string.Rohini);
                }
                else if(n2.equals("Mrigashirsha")){
                    n2Hindi = context.getResources().getString(R.string.Mrigashirsha);
                }
                else if(n2.equals("Ardra")){
                    n2Hindi = context.getResources().getString(R.string.Ardra);
                }
                else if(n2.equals("Punarvasu")){
                    n2Hindi = context.getResources().getString(R.string.Punarvasu);
                }
                else if(n2.equals("Pushya")){
                    n2Hindi = context.getResources().getString(R.string.Pushya);
                }
                else if(n2.equals("Ashlesha")){
                    n2Hindi = context.getResources().getString(R.string.Ashlesha);
                }
                else if(n2.equals("Magha")){
                    n2Hindi = context.getResources().getString(R.string.Magha);
                }
                else if(n2.equals("Purva Phalguni")){
                    n2Hindi = context.getResources().getString(R.string.PurvaPhalguni);
                }
                else if(n2.equals("Uttara Phalguni")){
                    n2Hindi = context.getResources().getString(R.string.UttaraPhalguni);
                }
                else if(n2.equals("Hasta")){
                    n2Hindi = context.getResources().getString(R.string.Hasta);
                }
                else if(n2.equals("Chitra")){
                    n2Hindi = context.getResources().getString(R.string.Chitra);
                }
                else if(n2.equals("Swati")){
                    n2Hindi = context.getResources().getString(R.string.Swati);
                }
                else if(n2.equals("Vishakha")){
                    n2Hindi = context.getResources().getString(R.string.Vishakha);
                }
                else if(n2.equals("Anuradha")){
                    n2Hindi = context.getResources().getString(R.string.Anuradha);
                }
                else if(n2.equals("Jyeshtha")){
                    n2Hindi = context.getResources().getString(R.string.Jyeshtha);
                }
                else if(n2.equals("Mula")){
                    n2Hindi = context.getResources().getString(R.string.Mula);
                }
                else if(n2.equals("Purva Ashadha")){
                    n2Hindi = context.getResources().getString(R.string.PurvaAshadha);
                }
                else if(n2.equals("Uttara Ashadha")){
                    n2Hindi = context.getResources().getString(R.string.UttaraAshadha);
                }
                else if(n2.equals("Shravana")){
                    n2Hindi = context.getResources().getString(R.string.Shravana);
                }
                else if(n2.equals("Dhanishtha")){
                    n2Hindi = context.getResources().getString(R.string.Dhanishtha);
                }
                else if(n2.equals("Shatabhisha")){
                    n2Hindi = context.getResources().getString(R.string.Shatabhisha);
                }
                else if(n2.equals("Purva Bhadrapada")){
                    n2Hindi = context.getResources().getString(R.string.PurvaBhadrapada);
                }
                else if(n2.equals("Uttara Bhadrapada")){
                    n2Hindi = context.getResources().getString(R.string.UttaraBhadrapada);
                }
                else if(n2.equals("Revati")){
                    n2Hindi = context.getResources().getString(R.string.Revati);
                }
            }

            // Example: n1 "Rohini" and n2 "Mrigashirsha" give the prefix, a space, localized
            // Rohini, a comma and space, then localized Mrigashirsha.
            String nakshatraText = context.getResources().getString(R.string.nakshatra) + " " + n1Hindi;
            // Uses the same test as the lookup above, so the comma appears only when a second name
            // exists; a second name that matched no case still adds a comma followed by nothing.
            if(n2!=null && !n2.isEmpty()){
                nakshatraText = nakshatraText + ", " + n2Hindi;
            }

            ((FestivalHolder) holder).nakshatraView.setText(nakshatraText);

            // Both tithi fields are trimmed before comparison, so surrounding spaces in the data
            // do not block a match; trim requires each field to be non-null.
            String t1 = item.getTithi().trim();
            String t2 = item.getSecondTithi().trim();
            // These stay empty unless one of the 16 names below matches.
            String t1Hindi="";String t2Hindi="";
            Log.d("devlog monthName is",monthName);
            Log.d("devlog t1 is ",t1);
            Log.d("devlog t2 is",t2);

            if(t1.equals("Pratipada")){
                t1Hindi = context.getResources().getString(R.string.Pratipada);
            }
            else if(t1.equals("Dwitiya")){
                t1Hindi = context.getResources().getString(R.string.Dwitiya);
            }
            else if(t1.equals("Tritiya")){
                t1Hindi = context.getResources().getString(R.string.Tritiya);
            }
            else if(t1.equals("Chaturthi")){
                t1Hindi = context.getResources().getString(R.string.Chaturthi);
            }
            else if(t1.equals("Panchami")){
                t1Hindi = context.getResources().getString(R.string.Panchami);
            }
            else if(t1.equals("Shashthi")){
                t1Hindi = context.getResources().getString(R.string.Shashthi);
            }
            else if(t1.equals("Saptami")){
                t1Hindi = context.getResources().getString(R.string.Saptami);
            }
            else if(t1.equals("Ashtami")){
                t1Hindi = context.getResources().getString(R.string.Ashtami);
            }
            else if(t1.equals("Navami")){
                t1Hindi = context.getResources().getString(R.string.Navami);
            }
            else if(t1.equals("Dashami")){
                t1Hindi = context.getResources().getString(R.string.Dashami);
            }
            else if(t1.equals("Ekadashi")){
                t1Hindi = context.getResources().getString(R.string.Ekadashi);
            }
            else if(t1.equals("Dwadashi")){
                t1Hindi = context.getResources().getString(R.string.Dwadashi);
            }
            else if(t1.equals("Trayodashi")){
                t1Hindi = context.getResources().getString(R.string.Trayodashi);
            }
            else if(t1.equals("Chaturdashi")){
                t1Hindi = context.getResources().getString(R.string.Chaturdashi);
            }
            else if(t1.equals("Purnima")){
                t1Hindi = context.getResources().getString(R.string.Purnima);
            }
            else if(t1.equals("Amavasya")){
                t1Hindi = context.getResources().getString(R.string.Amavasya);
            }

            // A second tithi is looked up only when the trimmed field still has text.
            if(t2!=null && !t2.isEmpty()){
                if(t2.equals("Pratipada")){
                    t2Hindi = context.getResources().getString(R.string.Pratipada);
                }
                else if(t2.equals("Dwitiya")){
                    t2Hindi = context.getResources().getString(R.string.Dwitiya);
                }
                else if(t2.equals("Tritiya")){
                    t2Hindi = context.getResources().getString(R.string.Tritiya);
                }
                else if(t2.equals("Chaturthi")){
                    t2Hindi = context.getResources().getString(R.string.Chaturthi);
                }
                else if(t2.equals("Panchami")){
                    t2Hindi = context.getResources().getString(R.string.Panchami);
                }
                else if(t2.equals("Shashthi")){
                    t2Hindi = context.getResources().getString(R.string.Shashthi);
                }
                else if(t2.equals("Saptami")){
                    t2Hindi = context.getResources().getString(R.string.Saptami);
                }
                else if(t2.equals("Ashtami")){
                    t2Hindi = context.getResources().getString(R.string.Ashtami);
                }
                else if(t2.equals("Navami")){
                    t2Hindi = context.getResources().getString(R.string.Navami);
                }
                else if(t2.equals("Dashami")){
                    t2Hindi = context.getResources().getString(R.string.Dashami);
                }
                else if(t2.equals("Ekadashi")){
                    t2Hindi = context.getResources().getString(R.string.Ekadashi);
                }
                else if(t2.equals("Dwadashi")){
                    t2Hindi = context.getResources().getString(R.string.Dwadashi);
                }
                else if(t2.equals("Trayodashi")){
                    t2Hindi = context.getResources().getString(R.string.Trayodashi);
                }
                else if(t2.equals("Chaturdashi")){
                    t2Hindi = context.getResources().getString(R.string.Chaturdashi);
                }
                else if(t2.equals("Purnima")){
                    t2Hindi = context.getResources().getString(R.string.Purnima);
                }
                else if(t2.equals("Amavasya")){
                    t2Hindi = context.getResources().getString(R.string.Amavasya);
                }
            }

            // Built like the nakshatra line: prefix, first name, then a comma and the second name
            // only if one is present.
            String tithiText = context.getResources().getString(R.string.tithi) + " " + t1Hindi;
            if(t2!=null && !t2.isEmpty()){
                tithiText = tithiText + ", " + t2Hindi;
            }
            ((FestivalHolder) holder).tithiView.setText(tithiText);

        }
        else if(holder instanceof EmptyHolder){
            // Placeholder rows also need a month number from 1 to 12; the text is the month name,
            // a space, then a message chosen by MuhuratType.type.
            int month = Integer.parseInt(item.getMonth());
            String monthName = monthNames[month-1];
            String emptyText = "";
            // type is a shared static read at bind time, so changing it changes the message of
            // placeholders bound afterwards; a value outside 0 to 3 leaves emptyText empty.
            if(MuhuratType.type == 0){
                emptyText = monthName + " " + context.getResources().getString(R.string.novivahmuhurat);
            }
            else if(MuhuratType.type == 1){
                emptyText = monthName + " " + context.getResources().getString(R.string.nogruhamuhurat);
            }
            else if(MuhuratType.type == 2){
                emptyText = monthName + " " + context.getResources().getString(R.string.nopropertymuhurat);
            }
            else if(MuhuratType.type == 3){
                emptyText = monthName + " " + context.getResources().getString(R.string.novehiclemuhurat);
            }
            ((EmptyHolder)holder).emptyText.setText(emptyText);
        }

    }

    /**
     * Inflates without attaching, because RecyclerView adds the view itself; type 0 uses
     * festival_single_empty and type 1 uses festival_single.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_single_empty, parent, false);
            return new EmptyHolder(v);
        } else if(viewType == 1){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_single, parent, false);
            return new FestivalHolder(v);
        }
        else
            throw new RuntimeException("No match for " + viewType + ".");
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter; its views are
     * looked up once here and reused on every bind.
     */
    public class FestivalHolder extends RecyclerView.ViewHolder{

        /**
         * dayView shows the weekday, dateView the month, day and year, and the other three show
         * the muhurat, nakshatra and tithi lines.
         */
        public TextView dateView, muhuratView, dayView, nakshatraView, tithiView;

        public FestivalHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout must contain views with these five ids, since findViewById
            // returns null for a missing id and binding would then fail.
            dayView = itemView.findViewById(R.id.day);
            dateView = itemView.findViewById(R.id.date);
            muhuratView = itemView.findViewById(R.id.muhurat);
            nakshatraView = itemView.findViewById(R.id.nakshatra);
            tithiView = itemView.findViewById(R.id.tithi);
        }
    }

    /**
     * Holds the single text line shown for a month with no muhurat entry.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder{

        public TextView emptyText;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            // The empty layout must provide the emptyData view, or the field is null when binding
            // sets its text.
            emptyText = itemView.findViewById(R.id.emptyData);
        }
    }
}
