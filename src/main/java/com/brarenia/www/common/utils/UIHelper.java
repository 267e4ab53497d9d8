package com.brarenia.www.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.brarenia.www.R;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;

/**
 * Small UI jobs: the clipboard, opening links, sharing, e-mail and tinting menu icons.
 */
public final class UIHelper {

    private UIHelper() {
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * Opens the URL in the browser.
     */
    public static void openBrower(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
            // no browser installed
        }
    }

    /**
     * Offers the title and URL to the apps that share text.
     */
    public static void share(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, StringUtils.isEmpty(title) ? url : title + "\n" + url);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Opens the mail app with a new message to the address.
     */
    public static void sendEmail(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
            // no mail app installed
        }
    }

    /**
     * Tints the icons of the given menu items with the theme's main text color.
     */
    public static void tintMenuIcons(Context context, Menu menu, int... itemIds) {
        int color = MarioResourceHelper.getInstance(context).getColorByAttr(R.attr.custom_attr_main_text_color);
        for (int id : itemIds) {
            MenuItem item = menu.findItem(id);
            if (item == null || item.getIcon() == null) {
                continue;
            }
            Drawable icon = item.getIcon().mutate();
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            item.setIcon(icon);
        }
    }
}
