/*
 * Shows a monthly horoscope for one of twelve signs across a 24-month window covering 2022 and
 * 2023, reading income, expense, greatness, humiliation and a description from HoroscopeDatabase.
 * onCreate opens the database, sets up a banner ad and preloads an interstitial, places today in
 * the window, wires the month arrows and sign icons, then calls showSign. The position field
 * (0..23) is the month cursor: nextMonth and previousMonth clamp it and derive monthIndex and
 * year, then onClick re-queries with getMonthString and getYearString. A sign tap goes through
 * showSign, which queries with monthIndex and year. Interstitials are shown on every fourth arrow
 * tap, and on back if none has been shown yet.
 */
package com.veldalia.telugucalendar.Horoscope;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import data.HoroscopeDatabase;
import data.MuhuratType;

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

import model.HoroscopeData;

import java.io.IOException;
import java.util.Calendar;

public class HoroscopeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the preloaded interstitial or null. The load callback sets it some time after the
     * request, and showInterstitialAd clears it once shown.
     */
    private InterstitialAd interstitialAd;
    private HoroscopeDatabase horoscopeDb;
    /**
     * The record most recently fetched by showDescription; each call replaces it.
     */
    HoroscopeData horoscopeData;
    private TextView headingView,
            incomeView, expenseView, greatnessView, humiliationView ,detailsView;
    private ImageView closeView, ariesView, taurusView, geminiView, cancerView,
            leoView, virgoView, libraView, scorpioView, sagittariusView, capricornView,
            aquariusView, piscesView;
    private ScrollView scrollView;
    public Calendar calendar;
    private Calendar today;
    /**
     * position runs 0..23 over the two-year window; monthIndex is the 0-based month within the
     * year and year is 2022 or 2023, both derived from position.
     */
    private int monthIndex, position, year;
    private String[] monthNames;
    private TextView titleView;
    private TextView previousView;
    private TextView nextView;

    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Static, so the count is shared by all instances and survives the activity being recreated;
     * taps on both arrows add to the same count.
     */
    private static int clickCount = 0;
    /**
     * Starts at 1 and drops to 0 once any interstitial is shown, which stops onBackPressed from
     * showing another.
     */
    private int showAdOnBack = 1;
    private String tagName = "Kiran";

    /**
     * Only onCreate uses this to hide the next arrow; nextMonth checks the bound itself.
     */
    private boolean isAtLastMonth() {
        return position >= 23;
    }

    private boolean isAtFirstMonth() {
        return position <= 0;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width, for example 1080 px at density 2.625 gives
        // 411.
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


    /**
     * Loading is asynchronous, so until onAdLoaded runs interstitialAd stays null and any show
     * request in the meantime does nothing.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000003", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("BB", loadAdError.toString());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("BB", "onAdLoaded");
            }
        });

    }
    /**
     * When no ad is loaded nothing happens: showAdOnBack stays 1, and a caller that has already
     * reset clickCount starts a new cycle of four taps without an ad.
     */
    public void showInterstitialAd(){
        if (interstitialAd != null) {
            showAdOnBack = 0;
            interstitialAd.show(this);
            // An ad shows only once, so the next one is loaded.
            interstitialAd = null;
            loadInterstitialAd();
        }
    }
    /**
     * 1-based month for the database query. Both branches give position % 12 + 1; for example
     * position 16 gives "5" and position 3 gives "4".
     */
    public String getMonthString(){
        String month = "";
        if(this.position <= 11){
            month = "" + (this.position + 1);
        }else{
            month = "" + (this.position % 12 + 1);
        }
        return month;
    }

    /**
     * Year string for the database: "2022" for positions 0..11 and "2023" for 12..23.
     */
    public String getYearString(){
        String year = "2022";
        if(this.position <= 11){
        }else{
            year = "2023";
        }
        return year;
    }

    /**
     * Resets all twelve icons to their plain image, records the sign, sets the heading, queries
     * the data and then highlights only the chosen icon.
     */
    public void showSign(int horoscope){
        scrollToTop();
        ariesView.setImageResource(R.drawable.aries);
        taurusView.setImageResource(R.drawable.taurus);
        geminiView.setImageResource(R.drawable.gemini);
        cancerView.setImageResource(R.drawable.cancer);
        leoView.setImageResource(R.drawable.leo);
        virgoView.setImageResource(R.drawable.virgo);
        libraView.setImageResource(R.drawable.libra);
        scorpioView.setImageResource(R.drawable.scorpius);
        sagittariusView.setImageResource(R.drawable.sagittarius);
        capricornView.setImageResource(R.drawable.capricorn);
        aquariusView.setImageResource(R.drawable.aquarius);
        piscesView.setImageResource(R.drawable.pisces);

        MuhuratType.setCurrent(horoscope);
        // The heading comes from the horoscope_hindi array, indexed by the sign just stored.
        headingView.setText(getResources().getStringArray(R.array.horoscope_hindi)[MuhuratType.current]);

        // For any position these strings match getMonthString and getYearString, since monthIndex
        // is position % 12 and year follows the same split at 11.
        String monthString = (monthIndex + 1) + "";
        String yearString = year + "";
        // showDetails and showDescription each call getHoroscope, so the same sign, month and year
        // are queried twice.
        showDetails(String.valueOf(MuhuratType.current ), monthString, yearString );
        showDescription( String.valueOf(MuhuratType.current), monthString, yearString);
        // Indices 0..11 match the order of the icon ids in onClick; any other value leaves every
        // icon plain.
        switch (MuhuratType.current){
            case 0:
                ariesView.setImageResource(R.drawable.aries_focused);
                break;
            case 1:
                taurusView.setImageResource(R.drawable.taurus_focused);
                break;
            case 2:
                geminiView.setImageResource(R.drawable.gemini_focused);
                break;
            case 3:
                cancerView.setImageResource(R.drawable.cancer_focused);
                break;
            case 4:
                leoView.setImageResource(R.drawable.leo_focused);
                break;
            case 5:
                virgoView.setImageResource(R.drawable.virgo_focused);
                break;
            case 6:
                libraView.setImageResource(R.drawable.libra_focused);
                break;
            case 7:
                scorpioView.setImageResource(R.drawable.scorpius_focused);
                break;
            case 8:
                sagittariusView.setImageResource(R.drawable.sagittarius_focused);
                break;
            case 9:
                capricornView.setImageResource(R.drawable.capricorn_focused);
                break;
            case 10:
                aquariusView.setImageResource(R.drawable.aquarius_focused);
                break;
            case 11:
                piscesView.setImageResource(R.drawable.pisces_focused);
                break;
            default:
                break;
        }

    }

    /**
     * Moves the cursor and refreshes the title and arrows only; the data query is left to onClick.
     * For example position 11 becomes 12, giving monthIndex 0 and year 2023.
     */
    public void nextMonth() {
        position++;
        if (position > 23) {
            position = 23;
        }
        if (position <= 11) {
            year = 2022;
            monthIndex = position;
        } else {
            monthIndex = position % 12;
            year = 2023;

        }
        updateTitle();

        // At position 23 the next arrow is hidden so the cursor cannot pass the window's end.
        if (position >= 23) {
            // Show only the previous view
            previousView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.INVISIBLE);
        } else {
            // Show both previous and next views
            previousView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors nextMonth: clamps at 0, derives monthIndex and year the same way, and leaves the
     * query to onClick.
     */
    public void previousMonth(){
        position--;
        if (position < 0) {
            position = 0;
        }
        if (position <= 11) {
            year = 2022;
            monthIndex = position;
        } else {
            monthIndex = position % 12;
            year = 2023;

        }
        updateTitle();

        // Any step back leaves room to move forward, so next is always made visible below.
        if (position <= 0) {
            previousView.setVisibility(View.INVISIBLE);
        } else {
            previousView.setVisibility(View.VISIBLE);
        }
        nextView.setVisibility(View.VISIBLE);

    }

    /**
     * monthNames is indexed by the 0-based monthIndex, so the array is expected to hold twelve
     * entries.
     */
    public void updateTitle() {
        String title = monthNames[monthIndex] + " - " + year;
        titleView.setText(title);
    }

    /**
     * The four fields are set only when the record's details are non-null; otherwise they keep
     * whatever text they showed before, such as the previous month's values.
     */
    public void showDetails(String horoscope, String month, String year){
        HoroscopeData horo = horoscopeDb.getHoroscope(horoscope, month, year);

        if(horo.getDetails() != null){
            incomeView.setText(horo.getIncome());
            expenseView.setText(horo.getExpense());
            greatnessView.setText(horo.getGreatness());
            humiliationView.setText(horo.getHumiliation());
        }
    }

    /**
     * Unlike showDetails, the text is set with no null check, and the record is kept in
     * horoscopeData.
     */
    public void showDescription(String horoscope, String month ,String year){
        HoroscopeData description = horoscopeDb.getHoroscope(horoscope, month, year);
        horoscopeData = description;
        detailsView.setText(description.getDetails());
    }

    /**
     * scrollView is assigned partway through onCreate, so the null check covers any call made
     * before that.
     */
    public void scrollToTop(){
        if(scrollView!=null){
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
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
        switch (view.getId()) {
            // Scrolling to the top first, then finishing the screen.
            case R.id.iv_horoscope_close:
                scrollToTop();
                finish();
                break;

            case R.id.tv_previous:
                clickCount++;
                if (clickCount == 4) {
                    // Reset the click count and trigger the interstitial ad
                    clickCount = 0;
                    showInterstitialAd();
                }

                // The cursor must move before the queries, because getMonthString and
                // getYearString read position.
                previousMonth();
                showDescription( String.valueOf(MuhuratType.current), getMonthString(), getYearString());
                showDetails(String.valueOf(MuhuratType.current), getMonthString(), getYearString());

                break;

            case R.id.tv_next:
                clickCount++;
                if (clickCount == 4) {
                    // Reset the click count and trigger the interstitial ad
                    clickCount = 0;
                    showInterstitialAd();
                }

                // Same order as the previous arrow: advance position, then query with the new
                // month and year.
                nextMonth();
                showDescription( String.valueOf(MuhuratType.current),getMonthString(), getYearString());

                showDetails(String.valueOf(MuhuratType.current), getMonthString(), getYearString());

                break;

            // Each icon maps to the same index that showSign uses for highlighting.
            case R.id.iv_aries:
                showSign(0);
                break;
            case R.id.iv_taurus:
                showSign(1);
                break;
            case R.id.iv_gemini:
                showSign(2);
                break;
            case R.id.iv_cancer:
                showSign(3);
                break;
            case R.id.iv_leo:
                showSign(4);
                break;
            case R.id.iv_virgo:
                showSign(5);
                break;
            case R.id.iv_libra:
                showSign(6);
                break;
            case R.id.iv_scorpio:
                showSign(7);
                break;
            case R.id.iv_saggitarius:
                showSign(8);
                break;
            case R.id.iv_capricorn:
                showSign(9);
                break;
            case R.id.iv_aquarius:
                showSign(10);
                break;
            case R.id.iv_pisces:
                showSign(11);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope);

        // Construction can throw IOException; the failure is logged and the screen closes, as it
        // has nothing to show without its database.
        try {
            // The database is opened before any view is wired, so the early return after a failure
            // leaves no listeners attached.
            horoscopeDb = new HoroscopeDatabase(this);
            Log.d("kiran1:", horoscopeDb+"");
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainer = findViewById(R.id.adView_container);
        // Create a new ad view.
        adView = new AdView(this);
        // Set the ad unit ID on the ad view.
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000004");

        adContainer.addView(adView);

        loadBannerAd();
        loadInterstitialAd();

        // Each new screen starts on the first sign; showSign at the end of onCreate reads this
        // value back.
        MuhuratType.setCurrent(0);
        calendar = Calendar.getInstance();
        today = Calendar.getInstance();
        // Calendar.MONTH is 0-based, which matches monthIndex and the monthNames array directly.
        monthIndex = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // Places today in the window. For example, May 2023 gives monthIndex 4 and position 16.
        // Any year other than 2022 lands in 12..23, and year follows the slot, as on the taps.
        position = year == 2022 ? monthIndex: monthIndex + 12 ;
        year = position <= 11 ? 2022 : 2023;
        monthNames = getResources().getStringArray(R.array.hindi_months);

        View view = findViewById(R.id.navigator_calendar);

        titleView = view.findViewById(R.id.title);
        // The title is set directly with the same format that updateTitle uses.
        String title = this.monthNames[monthIndex] + " - " + this.year;
        titleView.setText(title);


        previousView = view.findViewById(R.id.tv_previous);
        previousView.setVisibility(View.VISIBLE);
        previousView.setOnClickListener(this);
        // isAtFirstMonth is true only when today falls in January 2022.
        if (isAtFirstMonth()) {
            previousView.setVisibility(View.INVISIBLE);
        }

        nextView = view.findViewById(R.id.tv_next);
        nextView.setVisibility(View.VISIBLE);
        nextView.setOnClickListener(this);
        if (isAtLastMonth()) {
            nextView.setVisibility(View.INVISIBLE);
        }


        // Placeholder until the first showDescription call replaces it.
        horoscopeData = new HoroscopeData();
        scrollView = findViewById(R.id.scrollview_horoscope);
        headingView = findViewById(R.id.horoscope_heading_title);
        detailsView = findViewById(R.id.horoscope_details);
        closeView = findViewById(R.id.iv_horoscope_close);
        closeView.setOnClickListener(this);
        ariesView = findViewById(R.id.iv_aries);
        ariesView.setOnClickListener(this);
        taurusView = findViewById(R.id.iv_taurus);
        taurusView.setOnClickListener(this);
        geminiView = findViewById(R.id.iv_gemini);
        geminiView.setOnClickListener(this);
        cancerView = findViewById(R.id.iv_cancer);
        cancerView.setOnClickListener(this);
        leoView = findViewById(R.id.iv_leo);
        leoView.setOnClickListener(this);
        virgoView = findViewById(R.id.iv_virgo);
        virgoView.setOnClickListener(this);
        libraView = findViewById(R.id.iv_libra);
        libraView.setOnClickListener(this);
        scorpioView = findViewById(R.id.iv_scorpio);
        scorpioView.setOnClickListener(this);
        sagittariusView = findViewById(R.id.iv_saggitarius);
        sagittariusView.setOnClickListener(this);
        capricornView = findViewById(R.id.iv_capricorn);
        capricornView.setOnClickListener(this);
        aquariusView = findViewById(R.id.iv_aquarius);
        aquariusView.setOnClickListener(this);
        piscesView = findViewById(R.id.iv_pisces);
        piscesView.setOnClickListener(this);

        // Each of the four blocks reuses the same inner ids, description_title and
        // description_detail, so every lookup goes through its own parent view; the local view
        // variable is reused for each.
        view = findViewById(R.id.income);
        TextView description_title = view.findViewById(R.id.description_title);
        description_title.setText(getResources().getString(R.string.horo_income_title));
        incomeView = view.findViewById(R.id.description_detail);

        view = findViewById(R.id.expense);
        description_title = view.findViewById(R.id.description_title);
        description_title.setText(getResources().getString(R.string.horo_expense_title));
        expenseView = view.findViewById(R.id.description_detail);

        view = findViewById(R.id.greatness);
        description_title = view.findViewById(R.id.description_title);
        description_title.setText(getResources().getString(R.string.horo_greatness_title));
        greatnessView = view.findViewById(R.id.description_detail);

        view = findViewById(R.id.humiliation);
        description_title = view.findViewById(R.id.description_title);
        description_title.setText(getResources().getString(R.string.horo_humiliation_title));
        humiliationView = view.findViewById(R.id.description_detail);

        // Must come last, since showSign uses the heading, icons, scroll view and detail fields
        // assigned above, and it fills them with the first data for today's month.
        showSign(MuhuratType.current);

    }

}
