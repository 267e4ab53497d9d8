/*
 * Stores a chosen wallet display order as a JSON array of wallet names in private shared
 * preferences, and sorts wallet lists by it. rank turns the stored array into a name-to-position
 * map. sortByRank orders by that position, then by creation time. save writes a new order and
 * re-sorts the app's cached wallet list to match it.
 */
package com.brarenia.www.model.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 钱包展示顺序：仅保存钱包名列表到本地。
 */
public final class WalletOrderStore {
    private static final String PREFS = "wallet_display_order";
    private static final String KEY_ORDER = "wallet_display_order_names";

    private WalletOrderStore(){}

    /**
     * Returns null while the app instance is unavailable; every caller checks for that and then
     * does nothing.
     */
    private static SharedPreferences prefs(){
        BrareniaApp app = BrareniaApp.get();
        if (app == null) return null;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Map<String, Integer> rank(){
        Map<String, Integer> rank = new HashMap<>();
        // Any parse error is swallowed, and names read before the error stay in the map.
        try {
            SharedPreferences sp = prefs();
            String json = sp == null ? null : sp.getString(KEY_ORDER, null);
            if (json == null || json.isEmpty()) return rank;
            JSONArray a = new JSONArray(json);
            for (int i = 0; i < a.length(); i++){
                String name = a.optString(i, null);
                // The first occurrence wins and duplicates are skipped, so positions stay
                // contiguous: ["A","B","A","C"] gives A=0, B=1, C=2.
                if (name != null && !name.isEmpty() && !rank.containsKey(name)){
                    rank.put(name, rank.size());
                }
            }
        } catch (Exception ignored){}
        return rank;
    }

    public static void sort(List<Wallet> wallets){
        if (wallets == null || wallets.size() < 2) return;
        sortByRank(wallets, rank());
    }

    public static void sortByRank(List<Wallet> wallets, Map<String, Integer> rank){
        // With no stored order the list is left untouched, not even sorted by creation time.
        if (wallets == null || wallets.size() < 2 || rank == null || rank.isEmpty()) return;
        // Wallets without a stored name rank at MAX_VALUE and so come after all ranked wallets.
        // Ties sort by createdAt ascending, with null counted as 0. Collections.sort is stable, so
        // full ties keep their current order.
        Collections.sort(wallets, (a, b) -> {
            int ra = rankOf(rank, a);
            int rb = rankOf(rank, b);
            if (ra != rb) return Integer.compare(ra, rb);
            long ca = a.getCreatedAt() == null ? 0L : a.getCreatedAt();
            long cb = b.getCreatedAt() == null ? 0L : b.getCreatedAt();
            return Long.compare(ca, cb);
        });
    }

    private static int rankOf(Map<String, Integer> rank, Wallet w){
        if (w == null || w.getName() == null) return Integer.MAX_VALUE;
        Integer r = rank.get(w.getName());
        return r == null ? Integer.MAX_VALUE : r;
    }

    public static void save(List<Wallet> ordered){
        SharedPreferences sp = prefs();
        if (sp == null || ordered == null) return;
        JSONArray a = new JSONArray();
        for (Wallet w : ordered){
            if (w == null || w.getName() == null || w.getName().isEmpty()) continue;
            a.put(w.getName());
        }
        // apply updates the in-memory preferences at once, so the sort call below already reads
        // this new order.
        sp.edit().putString(KEY_ORDER, a.toString()).apply();
        BrareniaApp app = BrareniaApp.get();
        if (app != null){
            List<Wallet> cached = app.getWallets();
            if (cached != null){
                // Sorts a copy rather than the cached list itself, then swaps the copy in through
                // setWallets.
                ArrayList<Wallet> updated = new ArrayList<>(cached);
                sort(updated);
                app.setWallets(updated);
            }
        }
    }
}
