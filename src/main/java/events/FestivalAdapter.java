/*
 * Shows a list of FestivalEvent objects in a RecyclerView, one inflated festival_event row per
 * event. onCreateViewHolder builds a row and caches its four text views in an EventHolder.
 * onBindViewHolder then copies one event's date, weekday, name and comment into them.
 */
package events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldalia.telugucalendar.R;

import java.util.List;

/** The rows of the festivals screen: date, weekday, name and comment of each festival. */
public class FestivalAdapter extends RecyclerView.Adapter<FestivalAdapter.EventHolder> {
    /**
     * Kept by reference, not copied, so getItemCount and binding follow whatever the caller's list
     * holds.
     */
    private final List<FestivalEvent> events;
    private final Context context;

    public FestivalAdapter(List<FestivalEvent> events, Context context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @NonNull
    @Override
    public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from its parent,
        // while RecyclerView attaches the view itself.
        return new EventHolder(LayoutInflater.from(context).inflate(R.layout.festival_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventHolder holder, int position) {
        FestivalEvent event = events.get(position);
        holder.dateView.setText(event.getDate());
        holder.dayView.setText(event.getDay());
        holder.eventView.setText(event.getMainEvent());
        holder.commentView.setText(event.getComment());
    }

    /**
     * Looks up the four text views once per row, so rebinding a recycled row on scroll does no
     * findViewById.
     */
    static class EventHolder extends RecyclerView.ViewHolder {
        final TextView dateView, dayView, eventView, commentView;

        EventHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date);
            dayView = itemView.findViewById(R.id.day);
            eventView = itemView.findViewById(R.id.event);
            commentView = itemView.findViewById(R.id.comment);
        }
    }
}
