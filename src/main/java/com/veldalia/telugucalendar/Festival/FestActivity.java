package com.veldalia.telugucalendar.Festival;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import data.FestivalDatabase;

import events.FestivalAdapter;
import events.FestivalEvent;

import com.veldalia.telugucalendar.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows one month of festivals out of a 24-month window. monthIndex runs 0..23: 0..11 are the
 * months of 2023 and 12..23 are the months of 2024. month is the 0-based calendar month within
 * that year.
 */
public class FestActivity extends AppCompatActivity implements View.OnClickListener {

    private List<FestivalEvent> festivals = new ArrayList<>();
    private int year, monthIndex, month;
    private String[] monthNames;
    private TextView titleView;
    private TextView previousView;
    private TextView nextView;
    private ImageView closeView;
    FestivalDatabase database = new FestivalDatabase(this);
    public static FestivalDatabase sharedDatabase;
    RelativeLayout relativeLayout;
    private InterstitialAd interstitialAd;

    private RecyclerView recyclerView;
    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Static, so the tap count is shared by every instance of this activity in the process and
     * survives reopening the screen.
     */
    private static int clickCount = 0;

    private FestivalAdapter adapter;
    private int showAdOnBack = 1;
    private String tagName = "Kiran";

    public Calendar calendar;



    private boolean isAtLastMonth() {
        return monthIndex >= 23;
    }

    private boolean isAtFirstMonth() {
        return monthIndex <= 0;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Ad width in dp. For example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.a(this, adWidth);
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    @SuppressLint("SetTextI18n")
    private void loadFestivals(int month, int year){
        // Cleared first so that changing month replaces the list instead of appending to it.
        festivals.clear();
        // month is 0-based and the query takes 1-based months, so January (0) asks for month 1.
        Cursor cursor = database.getFestivals(month + 1, year);

        // On an empty cursor isAfterLast() is already true after moveToFirst(), so no rows are
        // added; the adapter is told after the loop all the same, so the list empties.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            FestivalEvent festivalEvent = FestivalEvent.create(cursor.getString(cursor.getColumnIndex("Date")),
                    cursor.getString(cursor.getColumnIndex("Month")),
                    cursor.getString(cursor.getColumnIndex("Year")),
                    cursor.getString(cursor.getColumnIndex("Main_Event")),
                    cursor.getString(cursor.getColumnIndex("Comment")),
                    cursor.getString(cursor.getColumnIndex("Day")));


            festivals.add(festivalEvent);
            cursor.moveToNext();
        }
        cursor.close();
        adapter.notifyDataSetChanged();

    }

    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000001", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("BB", loadAdError.toString());
                // After a failed load this stays null, so showInterstitialAd does nothing.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("BB", "onAdLoaded");
            }
        });

    }
    public void showInterstitialAd(){
        if (interstitialAd != null) {
            // Cleared once an ad has been shown, so the back press doesn't show a second one from
            // this instance.
            showAdOnBack = 0;
            interstitialAd.show(this);
            // An ad shows only once, so the next one is loaded.
            interstitialAd = null;
            loadInterstitialAd();
        }
    }

    public void nextMonth() {
        monthIndex++;
        // Clamped so that repeated taps at the end stay on the last month.
        if (monthIndex > 23) {
            monthIndex = 23;
        }
        // Second-year indices map back to a 0-based month. For example, 15 becomes month 3 of
        // 2024.
        if (monthIndex > 11) {
            year = 2024;
            month = monthIndex - 12;
        } else {
            year = 2023;
            month = monthIndex;
        }
        updateTitle();
        // Update views based on the new month
        loadFestivals(month, year);
        if (monthIndex >= 23) {
            // Show only the previous view
            previousView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.INVISIBLE);
        } else {
            // Show both previous and next views
            previousView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.VISIBLE);
        }
    }

    public void previousMonth() {
        monthIndex--;
        if (monthIndex < 0) {
            monthIndex = 0;
        }
        if (monthIndex > 11) {
            year = 2024;
            month = monthIndex - 12;
        } else {
            year = 2023;
            month = monthIndex;
        }
        updateTitle();
        // Update views based on the new month
        loadFestivals(month, year);
        // Only index 0 hides previous; next is always reachable after stepping back.
        if (monthIndex < 1) {
            previousView.setVisibility(View.INVISIBLE);
        } else {
            previousView.setVisibility(View.VISIBLE);
        }
        nextView.setVisibility(View.VISIBLE);
    }
    public void updateTitle() {
        // monthNames is indexed by the 0-based month, so the array needs 12 entries.
        String title = monthNames[month] + " - " + year;
        titleView.setText(title);
    }

    @Override
    public void onBackPressed() {
        // The ad is shown before default back handling finishes the screen, and only if none was
        // shown earlier in this instance.
        if (showAdOnBack == 1) {
            showInterstitialAd();
        }
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch(view.getId()){

            case R.id.iv_muhurat_close:
                finish();
                break;

            case R.id.tv_previous:
                clickCount++;
                // Every fourth previous/next tap asks for an interstitial. The count resets even
                // when no ad is loaded, and the month still changes.
                if (clickCount == 4) {
                    // Reset the click count and trigger the interstitial ad
                    clickCount = 0;
                    showInterstitialAd();
                }

                previousMonth();


                break;
            case R.id.tv_next:
                clickCount++;
                if (clickCount == 4) {
                    // Reset the click count and trigger the interstitial ad
                    clickCount = 0;
                    showInterstitialAd();
                }
                nextMonth();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fest);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });



        adContainer = findViewById(R.id.adView_container);
        // Create a new ad view.
        adView = new AdView(this);
        // Set the ad unit ID on the ad view.
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");

        adContainer.addView(adView);

        loadBannerAd();
        loadInterstitialAd();

        recyclerView = findViewById(R.id.recycler_view);
        relativeLayout = findViewById(R.id.linear);


        adapter = new FestivalAdapter(festivals, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        // Also publishes the instance through the static sharedDatabase. A createDataBase failure
        // is logged and the screen closes, as it has nothing to show without its database.
        FestivalDatabase database = FestActivity.sharedDatabase = new FestivalDatabase(getApplicationContext());
        try {
            database.createDataBase();
        }catch(IOException e) {
            e.printStackTrace();
            finish();
            return;
        }

        calendar = Calendar.getInstance();
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
        // Places today in the window. For example, March 2024 gives month 2 and monthIndex 14. Any
        // year other than 2023 lands in 12..23, and year follows the slot, as on the taps.
        this.monthIndex = this.year == 2023 ? this.month: this.month + 12;
        this.year = this.monthIndex > 11 ? 2024 : 2023;
        this.monthNames = getResources().getStringArray(R.array.hindi_months);

        View view = findViewById(R.id.navigator_calendar);
        titleView = view.findViewById(R.id.title);

        // Set the initial title to the current month
        String title = this.monthNames[this.month] + " - " + this.year;
        titleView.setText(title);
        loadFestivals(month, year);



        closeView = findViewById(R.id.iv_muhurat_close);
        closeView.setOnClickListener(this);


        previousView = view.findViewById(R.id.tv_previous);
        previousView.setVisibility(View.VISIBLE);
        previousView.setOnClickListener(this);
        // Buttons start visible and are hidden only at the window ends.
        if (isAtFirstMonth()) {
            previousView.setVisibility(View.INVISIBLE);
        }

        nextView = view.findViewById(R.id.tv_next);
        nextView.setVisibility(View.VISIBLE);
        nextView.setOnClickListener(this);
        if (isAtLastMonth()) {
            nextView.setVisibility(View.INVISIBLE);
        }


    }

}
