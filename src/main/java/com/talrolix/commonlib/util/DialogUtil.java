/*
 * Builds the app's dialogs: pickers for sex, birthday, push type and real-name photo option, plus
 * a non-cancelable loading dialog that is returned without being shown. Each picker inflates its
 * layout, stretches its window to full width at the bottom of the screen with a slide-in
 * animation, and wires its option views. A tap dismisses the dialog first, then hands a fixed
 * string and the dismissed dialog to OnDialogActionListener.onSure. A null listener is tolerated,
 * and cancel buttons and outside taps dismiss the dialog without any callback. The birthday picker
 * keeps its day wheel in step with the chosen year and month through DateUtil.getDaysOfMonth.
 */
package com.talrolix.commonlib.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.talrolix.commonlib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogUtil {

    /**
     * The dialog is returned unshown, so the caller shows and dismisses it; back presses and
     * outside taps are both disabled, so dismiss() is the only way to close it.
     */
    public static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_login_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * content is the value of the tapped option (a fixed string, or yyyy-MM-dd for the birthday
     * picker), and dialog has already been dismissed when onSure runs.
     */
    public interface OnDialogActionListener {
        void onSure(String content, Dialog dialog);
    }

    public static void showSexSelectDialog(Context context, OnDialogActionListener listener) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_sex_select);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //设置dialog位于界面下方，并且去除dialog左右两侧的边距
        Window window = dialog.getWindow();
        // The window is read after setContentView, and its changed attributes are written back
        // with setAttributes before show(), so the first display already uses the bottom
        // placement.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        // tv_man sends man, tv_woman sends woman and tv_secrecy sends the third fixed label;
        // because dismiss runs before the callback, any dialog the listener opens appears after
        // this one is gone.
        dialog.findViewById(R.id.tv_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure("man", dialog);
                }
            }
        });
        dialog.findViewById(R.id.tv_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure("woman", dialog);
                }
            }
        });
        dialog.findViewById(R.id.tv_secrecy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure("保密", dialog);
                }
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public static void showBirthdayDialog(Context context, OnDialogActionListener listener) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_birthday);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //设置dialog位于界面下方，并且去除dialog左右两侧的边距
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        WheelView wheelViewYear = dialog.findViewById(R.id.wheelViewYear);
        WheelView wheelViewMonth = dialog.findViewById(R.id.wheelViewMonth);
        WheelView wheelViewDay = dialog.findViewById(R.id.wheelViewDay);

        // Years run from the current year down to 149 years earlier, newest first, so index 0 is
        // this year: if the current year is Y, the list is Y, Y-1, ... Y-149, which is 150
        // entries.
        final List<String> year = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = currentYear; y > currentYear - 150; y--) {
            year.add(y + "");
        }

        final List<String> month = new ArrayList<>();
        // Months are zero-padded strings from 01 to 12, so the confirmed value always has a
        // two-digit month.
        for (int k = 1; k <= 12; k++) {
            if (k < 10) {
                month.add("0" + k);
            } else {
                month.add(k + "");
            }
        }

        final List<String> day = new ArrayList<>();
        // The first day list matches the initially selected items, index 0 of each wheel: the
        // current year and month 01, shifted to Calendar's zero-based month 0, so it gets 31
        // entries.
        int dayOfMonth = DateUtil.getDaysOfMonth(Integer.parseInt(year.get(0)), Integer.parseInt(month.get(0)) - 1);
        for (int l = 1; l <= dayOfMonth; l++) {
            if (l < 10) {
                day.add("0" + l);
            } else {
                day.add(l + "");
            }
        }

        wheelViewYear.setAdapter(new ArrayWheelAdapter(year));
        wheelViewMonth.setAdapter(new ArrayWheelAdapter(month));
        wheelViewDay.setAdapter(new ArrayWheelAdapter(day));

        // Non-cyclic wheels stop at their ends, so scrolling past 12 does not wrap back to 01.
        wheelViewYear.setCurrentItem(0);
        wheelViewYear.setCyclic(false);
        wheelViewMonth.setCurrentItem(0);
        wheelViewMonth.setCyclic(false);
        wheelViewDay.setCurrentItem(0);
        wheelViewDay.setCyclic(false);

        wheelViewYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Recomputes the days for the newly chosen year using the month wheel's current
                // item; for example, month 02 gives getDaysOfMonth(y, 1), which is 29 entries in a
                // leap year and 28 otherwise.
                String y = year.get(index);
                String m = month.get(wheelViewMonth.getCurrentItem());
                // The same day list is cleared and refilled in place because the confirm handler
                // reads from it.
                day.clear();
                int dayOfMonth = DateUtil.getDaysOfMonth(Integer.parseInt(y), Integer.parseInt(m) - 1);
                for (int l = 1; l <= dayOfMonth; l++) {
                    if (l < 10) {
                        day.add("0" + l);
                    } else {
                        day.add(l + "");
                    }
                }
                // A new adapter is installed so the wheel shows the new number of days.
                wheelViewDay.setAdapter(new ArrayWheelAdapter(day));
            }
        });

        wheelViewMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Mirrors the year handler but is driven by the month index; for example, month 04
                // gives getDaysOfMonth(y, 3), which is 30 entries.
                String y = year.get(wheelViewYear.getCurrentItem());
                String m = month.get(index);
                day.clear();
                int dayOfMonth = DateUtil.getDaysOfMonth(Integer.parseInt(y), Integer.parseInt(m) - 1);
                for (int l = 1; l <= dayOfMonth; l++) {
                    if (l < 10) {
                        day.add("0" + l);
                    } else {
                        day.add(l + "");
                    }
                }
                wheelViewDay.setAdapter(new ArrayWheelAdapter(day));
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads all three wheels when the user confirms and joins them as zero-padded
                // yyyy-MM-dd, the format DateUtil.getAge parses.
                String y = year.get(wheelViewYear.getCurrentItem());
                String m = month.get(wheelViewMonth.getCurrentItem());
                String d = day.get(wheelViewDay.getCurrentItem());
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure(y + "-" + m + "-" + d, dialog);
                }
            }
        });
        dialog.show();
    }

    /**
     * type is "video", "local_video" or "live". dialog has already been dismissed when onPush
     * runs.
     */
    public interface OnPushListener {
        void onPush(String type, Dialog dialog);
    }

    /**
     * The push dialog for an OnPushListener: each choice of the dialog below reaches onPush.
     */
    public static void showPushDialog(Context context, OnPushListener listener) {
        // Adapts OnPushListener to the generic listener: the null check on the outer listener sits
        // inside the adapter, so the inner method always gets a non-null listener, and content is
        // passed on unchanged as type.
        showPushDialog(context, new OnDialogActionListener() {
            @Override
            public void onSure(String content, Dialog dialog) {
                if (listener != null) {
                    listener.onPush(content, dialog);
                }
            }
        });
    }

    /**
     * The three options send video, local_video and live; these are the only types this dialog can
     * deliver to onPush.
     */
    public static void showPushDialog(Context context, OnDialogActionListener listener) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_push);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //设置dialog位于界面下方，并且去除dialog左右两侧的边距
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialog.findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure("video", dialog);
                }
            }
        });
        dialog.findViewById(R.id.tv_local_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure("local_video", dialog);
                }
            }
        });
        dialog.findViewById(R.id.tv_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure("live", dialog);
                }
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * tv_man sends 1 and tv_woman sends 2; these view ids are shared with the sex dialog, but the
     * values sent here differ.
     */
    public static void showREalPhotoSelectDialog(Context context, OnDialogActionListener listener) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_real_name_photo_select);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //设置dialog位于界面下方，并且去除dialog左右两侧的边距
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialog.findViewById(R.id.tv_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure("1", dialog);
                }
            }
        });
        dialog.findViewById(R.id.tv_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure("2", dialog);
                }
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
