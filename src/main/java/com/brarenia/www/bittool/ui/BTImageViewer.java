/*
 * Shows a list of image files full screen on black, one page per file, in a swipeable ViewPager.
 * The adapter decodes each page's image only when its view is created, scaled down by decode() to
 * about the screen size. If decoding fails, it uses the bitmap at the same index in the optional
 * fallbacks list. A "current / total" counter appears only when there is more than one file.
 * Tapping an image or the close button dismisses the dialog.
 */
package com.brarenia.www.bittool.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarenia.www.R;

import java.io.File;
import java.util.List;

/** Swipeable full-screen image viewer with a page counter. */
public final class BTImageViewer {
    private BTImageViewer() {
    }

    /**
     * files must be non-null, and an empty list shows nothing. start is the zero-based page opened
     * first and should be within files' range.
     */
    public static void show(Activity host, List<File> files, List<Bitmap> fallbacks, int start) {
        if (host == null || host.isFinishing() || files.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(host);
        root.setBackgroundColor(Color.BLACK);

        // The screen size is the target that decode() downsamples toward.
        int screenWidth = host.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = host.getResources().getDisplayMetrics().heightPixels;
        ViewPager pager = new ViewPager(host);
        TextView indicator = BTUi.text(host, "", 13, Color.WHITE);
        indicator.setTypeface(Typeface.DEFAULT_BOLD);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(host);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Decoding happens on the UI thread each time the pager creates a page, including
                // when a page it removed earlier is recreated.
                Bitmap bitmap = decode(files.get(position), screenWidth, screenHeight);
                // The fallback is used only if decoding returned null and fallbacks has an entry
                // at this position. Otherwise the page shows no image.
                if (bitmap == null && fallbacks != null && position < fallbacks.size()) {
                    bitmap = fallbacks.get(position);
                }
                image.setImageBitmap(bitmap);
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the page's view lets the pager keep only nearby pages in memory.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to a one-based counter; for example, position 2
                // of 5 files reads "3 / 5".
                indicator.setText((position + 1) + " / " + files.size());
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (files.size() > 1) {
            // The first text comes from start, because opening on page 0 raises no page-change
            // event.
            indicator.setText((start + 1) + " / " + files.size());
            indicator.setBackground(BTUi.shape(host, 0x66000000, 0, 14));
            indicator.setPadding(BTUi.dp(host, 12), BTUi.dp(host, 6),
                    BTUi.dp(host, 12), BTUi.dp(host, 6));
            FrameLayout.LayoutParams ip = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ip.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            ip.bottomMargin = BTUi.dp(host, 40);
            root.addView(indicator, ip);
        }

        FrameLayout close = BTUi.iconButton(host, R.drawable.ic_bt_close, Color.WHITE,
                16, 36, 0x24FFFFFF, v -> dialog.dismiss());
        FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(
                BTUi.dp(host, 36), BTUi.dp(host, 36));
        cp.gravity = Gravity.TOP | Gravity.END;
        cp.setMargins(0, BTUi.dp(host, 44), BTUi.dp(host, 16), 0);
        root.addView(close, cp);

        dialog.setContentView(root);
        dialog.show();
        // Jumps to start without animation after the dialog is shown.
        pager.setCurrentItem(start, false);
    }

    /**
     * Two-pass decode. The first pass reads only the image bounds, then the sample size doubles
     * until both sampled sides are within 1.5 times the screen. For example, a 4000x3000 image on
     * a 1080x2340 screen has a width limit of 1620: 4000 and then 2000 are too large, so the
     * sample becomes 4 and decodes to 1000x750. Unreadable bounds skip the loop. Any Throwable,
     * including running out of memory, returns null so the caller can fall back.
     */
    private static Bitmap decode(File file, int maxW, int maxH) {
        try {
            if (file == null || !file.exists()) {
                return null;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int sample = 1;
            while (bounds.outWidth / sample > maxW * 1.5
                    || bounds.outHeight / sample > maxH * 1.5) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
