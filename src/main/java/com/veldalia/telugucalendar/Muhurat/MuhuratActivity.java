/*
 * Lists muhurat days from HoroscopeDatabase for one of four categories, month by month, within a
 * fixed 24-month window covering 2023 and 2024, alongside a banner ad and an interstitial ad.
 * onCreate opens the database, starts the ad SDK, derives the starting month from the current date
 * and fills the RecyclerView. The arrows call nextMonth or previousMonth, which move monthOffset
 * and rebuild the adapter, while the category buttons rebuild it for the month already shown. The
 * chosen category lives in the static MuhuratType.type, which the month handlers read to pick the
 * query key.
 */
package com.veldalia.telugucalendar.Muhurat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.festival.FestivalAdapter;
import app.festival.PanchangDay;

import com.veldalia.telugucalendar.R;
import com.google.android.gms.ads.MobileAds;

import data.HoroscopeDatabase;
import data.MuhuratType;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MuhuratActivity extends AppCompatActivity implements View.OnClickListener {
    private AdView mAdView;

    /**
     * Category codes stored in MuhuratType.type; the handlers map them to the database keys
     * "Marriage", "Griha", "Property" and "Vehicle".
     */
    public static final int Type_Marriage = 0;
    public static final int Type_Gruha = 1;
    public static final int Type_Property = 2;
    public static final int Type_Vehicle = 3;

    public Calendar calendar;
    /**
     * Month within the shown year, 0 to 11, used to index monthNames; after navigation it is
     * always monthOffset % 12.
     */
    private int monthIndex;
    /**
     * Position in the 24-month window: 0 is January 2023 and 23 is December 2024. It decides the
     * year and which arrow is hidden.
     */
    private int monthOffset;
    private int year;
    private String[] monthNames;


    private TextView titleView, nextButton, previousButton;
    private Button vivahButton, gruhaButton, propertyButton, vehicleButton;
    private TextView muhurat_title;
    private ImageView iv_muhurat_close;


    private HoroscopeDatabase muhuratHelper;

    private String defaultCategory = "Kiran";

    private RecyclerView recyclerView;
    private FestivalAdapter muhuratAdapter;
    private List<Object> muhurat = new ArrayList<>();
    private List<PanchangDay> muhuratList = new ArrayList<>();


    /**
     * Static, so the count is shared across all instances of this activity in the process and is
     * not reset when the screen is recreated.
     */
    private static int clickCount;
    private FrameLayout adContainer;
    private InterstitialAd mInterstitialAd;
    /**
     * Stays 1 until showInterstitialAd actually shows an ad, and after that a back press no longer
     * tries to show one.
     */
    private int showAdOnBack = 1;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_muhurat);


        try {
            muhuratHelper = new HoroscopeDatabase(this);
            Log.d("kiran1:", "" + muhuratHelper);
        } catch (IOException io) {
            io.printStackTrace();
            // Without its database the screen has nothing to show.
            finish();
            return;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainer = findViewById(R.id.adView_container);
        mAdView = new AdView(MuhuratActivity.this);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.addView(mAdView);


        loadBannerAd();
        loadInterstitialAd();

        // Resets the shared category to Marriage on each creation, so the initial "Marriage" query
        // and the title set below agree.
        MuhuratType.set(Type_Marriage);

        calendar = Calendar.getInstance();
        monthIndex = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // In 2023, March (index 2) gives offset 2. Any other year adds 12, so May 2025 (index 4)
        // gives offset 16 and is shown as May 2024.
        monthOffset = year == 2023 ? monthIndex : monthIndex + 12;
        // Recomputed from the offset, so year is only ever 2023 or 2024 from here on.
        year = monthOffset > 11 ? 2024 : 2023;
        monthNames = getResources().getStringArray(R.array.hindi_months);


        View navigatorView = findViewById(R.id.navigator_calendar);

        titleView = navigatorView.findViewById(R.id.title);
        String monthName = monthNames[monthIndex] + " - " + year;
        titleView.setText(monthName);


        previousButton = navigatorView.findViewById(R.id.tv_previous);
        previousButton.setVisibility(View.VISIBLE);
        previousButton.setOnClickListener(MuhuratActivity.this);
        // Offset 0 is only reached at start-up when the current date is January 2023.
        if (isAtMinMonth()) {
            previousButton.setVisibility(View.INVISIBLE);
        }

        nextButton = navigatorView.findViewById(R.id.tv_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(MuhuratActivity.this);
        // Offset 23 is reached at start-up in December of any year other than 2023.
        if (isAtMaxMonth()) {
            nextButton.setVisibility(View.INVISIBLE);
        }


        muhurat_title = findViewById(R.id.muhuratTitle);

        iv_muhurat_close = findViewById(R.id.iv_muhurat_close);
        iv_muhurat_close.setOnClickListener(this);


        vivahButton = findViewById(R.id.vivah);
        vivahButton.setOnClickListener(this);
        gruhaButton = findViewById(R.id.gruha);
        gruhaButton.setOnClickListener(this);
        propertyButton = findViewById(R.id.property);
        propertyButton.setOnClickListener(this);
        vehicleButton = findViewById(R.id.vehicle);
        vehicleButton.setOnClickListener(this);


        recyclerView = findViewById(R.id.recycler_view);
        int monthNo = monthIndex + 1;
        // The month is passed 1-based and, like the year, as a string, which matches the form the
        // handlers use later.
        muhuratList = muhuratHelper.getMuhurats(monthNo + "", "Marriage", year + "");
        muhuratAdapter = new FestivalAdapter(muhuratList, this, year + "");

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(muhuratAdapter);


        // Must run after muhurat_title is looked up, because it only sets the title text and does
        // not reload the list.
        setMuhuratType(MuhuratType.type);

    }


    private boolean isAtMaxMonth() {
        return monthOffset >= 23; // last month of the two-year range
    }

    private boolean isAtMinMonth() {
        return monthOffset <= 0; // first month of the two-year range
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is converted from pixels to dp for the adaptive size. For example, 1080 px at
        // density 2.625 gives 411.43, which the cast truncates to 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.a(this, adWidth);
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        mAdView.setAdSize(adSize);

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous. The callback stores the ad, or null on failure, and
        // showInterstitialAd checks that field, so tapping before the load finishes shows nothing.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("BB", adError.toString());
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                mInterstitialAd = loadedAd;
                Log.i("BB", "onAdLoaded");

            }
        });
    }

    public void showInterstitialAd() {
        if (mInterstitialAd != null) {
            // Marks that an ad was shown, so onBackPressed does not show a second one.
            showAdOnBack = 0;
            mInterstitialAd.show(MuhuratActivity.this);
            // An ad shows only once, so the next one is loaded.
            mInterstitialAd = null;
            loadInterstitialAd();
        }
    }


    /**
     * Updates the shared category and the heading only; an unknown code leaves the heading
     * unchanged.
     */
    public void setMuhuratType(int type) {
        MuhuratType.set(type);

        switch (MuhuratType.type) {
            case Type_Marriage:
                muhurat_title.setText(getResources().getString(R.string.vivah_muhurat));
                break;

            case Type_Gruha:
                muhurat_title.setText(getResources().getString(R.string.gruha_muhurat));
                break;

            case Type_Property:

                muhurat_title.setText(getResources().getString(R.string.property_muhurat));
                break;
            case Type_Vehicle:

                muhurat_title.setText(getResources().getString(R.string.vehicle_muhurat));
                break;
        }

    }

    public void nextMonth() {
        monthIndex = monthIndex + 1;
        monthOffset = monthOffset + 1;
        // Clamping means that a tap at offset 23 keeps the offset, re-queries the same month and
        // keeps next hidden.
        if (monthOffset > 23)
            monthOffset = 23;

        monthIndex = monthOffset;
        // offsets 0-11 belong to 2023, 12-23 to 2024
        if (monthOffset > 11)
            year = 2024;
        else
            year = 2023;

        // For example, offset 14 gives year 2024 and monthIndex 2, so the query asks for month "3"
        // of "2024".
        monthIndex = monthIndex % 12;
        updateMonthTitle();

        int monthNo = monthIndex + 1;
        // The query key comes from the shared category; an unmatched code keeps the previous
        // muhuratList.
        switch (MuhuratType.type) {
            case Type_Marriage:
                muhuratList = muhuratHelper.getMuhurats(monthNo + "", "Marriage", year + "");
                break;

            case Type_Gruha:
                muhuratList = muhuratHelper.getMuhurats(monthNo + "", "Griha", year + "");
                break;

            case Type_Property:
                muhuratList = muhuratHelper.getMuhurats(monthNo + "", "Property", year + "");
                break;


            case Type_Vehicle:
                muhuratList = muhuratHelper.getMuhurats(monthNo + "", "Vehicle", year + "");
                break;

        }

        // A new adapter is built for every query instead of refreshing the existing one.
        muhuratAdapter = new FestivalAdapter(muhuratList, this, year + "");
        recyclerView.setAdapter(muhuratAdapter);


        // After a forward step the previous arrow is always valid, so it is made visible in both
        // branches.
        if (monthOffset >= 23) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        }
    }


    public void previousMonth() {
        monthIndex = monthIndex - 1;
        monthOffset = monthOffset - 1;
        if (monthOffset < 0)
            monthOffset = 0;
        // For example, offset 12 becomes 11, which gives year 2023 and monthIndex 11 (December).
        monthIndex = monthOffset;
        if (monthOffset > 11)
            year = 2024;
        else
            year = 2023;
        monthIndex = monthIndex % 12;
        updateMonthTitle();


        int monthNo = monthIndex + 1;
        switch (MuhuratType.type) {
            case Type_Marriage:
                muhuratList = muhuratHelper.getMuhurats(monthNo + "", "Marriage", year + "");
                break;

            case Type_Gruha:
                muhuratList = muhuratHelper.getMuhurats(monthNo + "", "Griha", year + "");
                break;

            case Type_Property:
                muhuratList = muhuratHelper.getMuhurats(monthNo + "", "Property", year + "");
                break;


            case Type_Vehicle:
                muhuratList = muhuratHelper.getMuhurats(monthNo + "", "Vehicle", year + "");
                break;

        }

        muhuratAdapter = new FestivalAdapter(muhuratList, this, year + "");
        recyclerView.setAdapter(muhuratAdapter);


        // Offset 0 hides previous; next is always valid after a backward step.
        if (monthOffset <= 0) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }


    }

    public void updateMonthTitle() {
        // Relies on monthIndex being between 0 and 11; the month-names array must have at least 12
        // entries.
        String monthName = monthNames[monthIndex] + " - " + year;
        titleView.setText(monthName);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_muhurat_close:
                finish();
                break;

            case R.id.tv_next:
                // The counter is shared by both arrows. Taps 1 to 3 only navigate; the 4th resets
                // it to 0 and tries the interstitial before navigating. If no ad is loaded, that
                // chance is lost until four more taps.
                clickCount +=1;

                if(clickCount==4){
                    clickCount = 0;
                    showInterstitialAd();
                }

                nextMonth();
                break;

            case R.id.tv_previous:
                clickCount +=1;

                if(clickCount==4){
                    clickCount = 0;
                    showInterstitialAd();
                }

                previousMonth();
                break;


            case R.id.vivah:
                setMuhuratType(Type_Marriage);
                // Uses the current monthIndex and year, so switching category keeps the month on
                // screen.
                muhuratList = muhuratHelper.getMuhurats((monthIndex + 1) + "", "Marriage", year + "");
                muhuratAdapter = new FestivalAdapter(muhuratList, this, year + "");
                recyclerView.setAdapter(muhuratAdapter);

                break;


            case R.id.gruha:
                setMuhuratType(Type_Gruha);
                muhuratList = muhuratHelper.getMuhurats((monthIndex + 1) + "", "Griha", year + "");
                muhuratAdapter = new FestivalAdapter(muhuratList, this, year + "");
                recyclerView.setAdapter(muhuratAdapter);

                break;


            case R.id.property:

                setMuhuratType(Type_Property);
                muhuratList = muhuratHelper.getMuhurats((monthIndex + 1) + "", "Property", year + "");
                muhuratAdapter = new FestivalAdapter(muhuratList, this, year + "");
                recyclerView.setAdapter(muhuratAdapter);
                break;

            case R.id.vehicle:

                setMuhuratType(Type_Vehicle);
                muhuratList = muhuratHelper.getMuhurats((monthIndex + 1) + "", "Vehicle", year + "");
                muhuratAdapter = new FestivalAdapter(muhuratList, this, year + "");
                recyclerView.setAdapter(muhuratAdapter);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs right after, so the activity closes whether or not the ad is
        // shown.
        if (showAdOnBack == 1) {
            showInterstitialAd();
        }
        super.onBackPressed();
    }


}
