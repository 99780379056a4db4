/*
 * Shows a timed splash over an activity. showSplashView picks an ad from the JSON list saved by
 * storeSplashData (pickAd filters by picture and time window and keeps the lowest order), builds
 * the view, adds it over android.R.id.content and posts the countdown. Each one-second tick lowers
 * mSecondsLeft and updates the skip text until dismiss runs. Timeout, skip and ad tap all end in
 * dismiss. Its mDismissed flag makes it run once, detaching the view and telling the listener.
 * Detaching from the window stops the ticks.
 */
package cn.pellara.broadcast.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pellara.broadcast.bean.SplashAdvertisement;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talrolix.commonlib.util.DpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen splash laid over an activity's content for a number of seconds, with a "跳过 N"
 * countdown button. It shows the ad stored by the previous launch (see storeSplashData)
 * or, without one, the default image.
 */
@SuppressLint("ViewConstructor")
public class SplashView extends FrameLayout {

    /**
     * Preferences file that holds the stored ad list between launches.
     */
    private static final String SP_NAME = "splash_view";
    private static final String KEY_SPLASH_DATA = "splash_data";
    /**
     * Format of the ad start and end times. parseTime reads them with Locale.CHINA.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public interface OnSplashViewActionListener {
        /**
         * The ad was tapped and it has a link.
         */
        void onSplashImageClick(String url);

        /**
         * The splash is gone: clicked is true when it closed because the ad's web link was
         * opened, false when time ran out or skip was tapped.
         */
        void onSplashViewDismiss(boolean clicked);
    }

    private final SplashAdvertisement mAd;
    private final OnSplashViewActionListener mListener;
    private final TextView mSkipView;
    /**
     * Seconds still shown on the skip button; the countdown lowers it once a second.
     */
    private int mSecondsLeft;
    /**
     * Set by the first dismiss; later dismiss calls and ad taps then do nothing.
     */
    private boolean mDismissed;

    private final Runnable mCountdown = new Runnable() {
        @Override
        public void run() {
            // With seconds 3 the button reads "跳过 3", then after one second 2, after two 1, and at
            // three seconds the count reaches 0 and the splash closes.
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                dismiss(false);
            } else {
                updateSkipText();
                postDelayed(this, 1000);
            }
        }
    };

    private SplashView(Activity activity, int seconds, int defaultImageRes, SplashAdvertisement ad,
                       OnSplashViewActionListener listener) {
        super(activity);
        mAd = ad;
        mListener = listener;
        mSecondsLeft = seconds;
        // Touches stop here instead of reaching the content underneath.
        setClickable(true);
        setBackgroundColor(Color.WHITE);

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (ad != null) {
            // If the picture fails to load, Glide's error image falls back to the default
            // resource.
            Glide.with(activity).load(ad.getPicture_url())
                    .placeholder(defaultImageRes)
                    .error(defaultImageRes)
                    .centerCrop()
                    .into(imageView);
            // The tap listener is set only when an ad exists, so onAdClick can rely on mAd.
            imageView.setOnClickListener(v -> onAdClick());
        } else {
            imageView.setImageResource(defaultImageRes);
        }

        mSkipView = new TextView(activity);
        mSkipView.setTextColor(Color.WHITE);
        mSkipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSkipView.setGravity(Gravity.CENTER);
        mSkipView.setPadding(DpUtil.dp2px(12), DpUtil.dp2px(5), DpUtil.dp2px(12), DpUtil.dp2px(5));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(DpUtil.dp2px(15));
        mSkipView.setBackground(background);
        // Skip closes the splash at once, as not clicked.
        mSkipView.setOnClickListener(v -> dismiss(false));
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.topMargin = DpUtil.dp2px(40);
        skipParams.rightMargin = DpUtil.dp2px(16);
        addView(mSkipView, skipParams);
        updateSkipText();
    }

    /**
     * Lays the splash over the activity's content and starts the countdown of seconds.
     */
    public static void showSplashView(Activity activity, int seconds, int defaultImageRes,
                                      OnSplashViewActionListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        SplashView splashView = new SplashView(activity, seconds, defaultImageRes,
                pickAd(activity), listener);
        // Added as the last child of the content view, so the splash draws over the activity's own
        // layout.
        content.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // For zero or negative seconds the splash is added and removed at once, and the listener
        // hears dismiss(false).
        if (seconds <= 0) {
            splashView.dismiss(false);
        } else {
            // The first tick comes a second later; until then the button shows the full count.
            splashView.postDelayed(splashView.mCountdown, 1000);
        }
    }

    /**
     * Stores the ads for the next launch, replacing those stored before. A null list clears them.
     */
    public static void storeSplashData(Activity activity, List<SplashAdvertisement> list) {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_SPLASH_DATA, list == null ? "" : JSON.toJSONString(list)).apply();
    }

    /**
     * The stored ad to show now: one with a picture whose start and end times (when given and
     * readable) enclose the present, lowest "ordered" first. Null when there is none.
     */
    private static SplashAdvertisement pickAd(Context context) {
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getString(KEY_SPLASH_DATA, "");
        // Nothing stored means no ad; the default image is used.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<SplashAdvertisement> list;
        try {
            // A corrupt stored string is logged and treated as no ad.
            list = JSON.parseArray(json, SplashAdvertisement.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (list == null) {
            return null;
        }
        Date now = new Date();
        SplashAdvertisement best = null;
        for (SplashAdvertisement ad : list) {
            // Null entries and ads without a picture are skipped.
            if (ad == null || TextUtils.isEmpty(ad.getPicture_url())) {
                continue;
            }
            Date start = parseTime(ad.getAdviertisement_start_time());
            Date end = parseTime(ad.getAdviertisement_end_time());
            // Example: start 10:00 and end 12:00 with now 11:00 keeps the ad, while now 12:30
            // skips it. A missing or unreadable time leaves that side open.
            if ((start != null && now.before(start)) || (end != null && now.after(end))) {
                continue;
            }
            // The comparison is strict, so among ads with equal order the first one in the list
            // wins.
            if (best == null || order(ad) < order(best)) {
                best = ad;
            }
        }
        return best;
    }

    private static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // A new formatter is made on every call, and unreadable text gives null instead of an
            // exception.
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "ordered" as a number, so "9" comes before "10"; missing or unreadable values come last.
     */
    private static int order(SplashAdvertisement ad) {
        try {
            // trim lets " 2 " parse as 2. A null value throws, which is caught and puts the ad
            // last.
            return Integer.parseInt(ad.getOrdered().trim());
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    private void updateSkipText() {
        mSkipView.setText("跳过 " + mSecondsLeft);
    }

    /**
     * A tap on an ad with a link hands the link to the listener. A web link (http or https) is
     * opened by the activity, so the splash closes as clicked; any other link is ignored there and
     * the countdown carries on.
     */
    private void onAdClick() {
        String url = mAd.getJump_url();
        if (mDismissed || TextUtils.isEmpty(url)) {
            return;
        }
        if (mListener != null) {
            mListener.onSplashImageClick(url);
        }
        // The "http" prefix covers https as well.
        if (url.startsWith("http")) {
            dismiss(true);
        }
    }

    private void dismiss(boolean clicked) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Stops a pending tick before the view leaves, so no tick runs after dismiss.
        removeCallbacks(mCountdown);
        // The parent is checked because the view may already have been detached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mListener != null) {
            mListener.onSplashViewDismiss(clicked);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks when the view leaves the window, for example when the activity is torn
        // down, so none run on a detached view.
        removeCallbacks(mCountdown);
    }
}
