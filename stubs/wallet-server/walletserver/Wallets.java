/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the wallets the apps registered, their coins'
 * keys and address indexes, and which wallet an address belongs to.
 */
package walletserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Wallets {

    /** Receive and change addresses watched past the highest index seen, as wallets scan. */
    static final int GAP = 20;

    /** One coin of a wallet: a UTXO coin by its chain xpubs, an account coin by its addresses. */
    public static final class Coin {
        public final String symbol;
        public String xpub = "";
        public String changeXpub = "";
        /** Highest receive / change index the app has (the used ones in the ledger count too). */
        public long indexNo;
        public long changeIndexNo;
        public final List<String> addresses = new ArrayList<>();
        /** An account coin's public key (XMR: the public spend key), as the app sent it. */
        public String publicKey = "";
        /** XMR: the private view key, as a light wallet's server keeps it. */
        public String viewKey = "";
        /** The address form of its chain (a UTXO coin's addresses are derived in it). */
        public Chain.Format format = Chain.Format.BTC;
        private final List<String> receive = new ArrayList<>();
        private final List<String> change = new ArrayList<>();

        Coin(String symbol) {
            this.symbol = symbol;
        }

        boolean utxo() {
            return !xpub.isEmpty();
        }

        /** The receive (change=false) or change address at the index ("" without that chain's key). */
        synchronized String address(boolean isChange, int index) {
            List<String> list = isChange ? change : receive;
            String key = isChange ? changeXpub : xpub;
            if (key.isEmpty()) {
                return "";
            }
            while (list.size() <= index) {
                list.add(format.p2pkh(Chain.childKey(key, list.size())));
            }
            return list.get(index);
        }
    }

    public static final class Wallet {
        public final String walletId;
        public String keysHash = "";
        public String pubKeyHash = "";
        public String type = "cm";
        public String clientId = "";
        public String ethAddress = "";
        /** Its cache version: raised whenever its state here changes (coins, indexes, transactions). */
        public long version = 1;
        /** The BTC block height when it registered (getWalletId's blockHeight). */
        public long registeredAt;
        public final Map<String, Coin> coins = new LinkedHashMap<>();
        /** What a merchant wallet set: merchantName, merchantWebsite, callbackUrl. */
        public final com.google.gson.JsonObject merchant = new com.google.gson.JsonObject();
        /** Tokens the app took off the wallet ("FAMILY:contract"): no longer reported. */
        public final java.util.Set<String> deletedTokens = ConcurrentHashMap.newKeySet();

        Wallet(String walletId) {
            this.walletId = walletId;
        }

        public synchronized Coin coin(String symbol) {
            return coins.computeIfAbsent(symbol, Coin::new);
        }
    }

    /** Where an address stands in a wallet: its coin, and for UTXO coins the chain and index. */
    public static final class Place {
        public final Wallet wallet;
        public final Coin coin;
        public final boolean isChange;
        public final int index;

        Place(Wallet wallet, Coin coin, boolean isChange, int index) {
            this.wallet = wallet;
            this.coin = coin;
            this.isChange = isChange;
            this.index = index;
        }
    }

    private final Map<String, Wallet> byId = new ConcurrentHashMap<>();
    private final Map<String, Wallet> byHash = new ConcurrentHashMap<>();

    public Wallet get(String walletId) {
        return walletId == null ? null : byId.get(walletId);
    }

    /** The wallet of an extendedKeysHash (md5 of its xpub) or btcPublicKeyHash. */
    public Wallet byHash(String hash) {
        return hash == null || hash.isEmpty() ? null : byHash.get(hash.toUpperCase(Locale.ROOT));
    }

    public Collection<Wallet> all() {
        return byId.values();
    }

    /** Registers a wallet under its id and key hash; an id already taken returns null. */
    public synchronized Wallet add(String walletId, String keysHash, String pubKeyHash) {
        if (byId.containsKey(walletId)) {
            return null;
        }
        Wallet w = new Wallet(walletId);
        w.keysHash = keysHash == null ? "" : keysHash.toUpperCase(Locale.ROOT);
        w.pubKeyHash = pubKeyHash == null ? "" : pubKeyHash.toUpperCase(Locale.ROOT);
        byId.put(walletId, w);
        if (!w.keysHash.isEmpty()) {
            byHash.put(w.keysHash, w);
        }
        if (!w.pubKeyHash.isEmpty()) {
            byHash.put(w.pubKeyHash, w);
        }
        return w;
    }

    public synchronized void remove(Wallet w) {
        byId.remove(w.walletId);
        byHash.values().removeIf(x -> x == w);
    }

    /** The wallet coin an address of the chain belongs to (receive/change up to index + GAP). */
    public Place find(String symbol, String address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        for (Wallet w : byId.values()) {
            Coin c = w.coins.get(symbol);
            if (c == null) {
                continue;
            }
            if (c.utxo()) {
                for (boolean isChange : new boolean[] {false, true}) {
                    long top = (isChange ? c.changeIndexNo : c.indexNo) + GAP;
                    for (int i = 0; i <= top; i++) {
                        if (address.equals(c.address(isChange, i))) {
                            return new Place(w, c, isChange, i);
                        }
                    }
                }
            }
            for (int i = 0; i < c.addresses.size(); i++) {
                if (same(symbol, c.addresses.get(i), address)) {
                    return new Place(w, c, false, i);
                }
            }
        }
        return null;
    }

    /** Whether two addresses of a chain name one account (TON: any form of one raw address; ADA: with or without its key). */
    static boolean same(String symbol, String a, String b) {
        return a.equalsIgnoreCase(b) || symbol.equals("TON") && AccountTxs.tonRaw(a).equals(AccountTxs.tonRaw(b))
                || symbol.equals("ADA") && a.split(":")[0].equals(b.split(":")[0]);
    }

    /** Every watched address of a UTXO coin, receive then change. */
    public static List<String> addresses(Coin c) {
        List<String> out = new ArrayList<>();
        if (c.utxo()) {
            for (boolean isChange : new boolean[] {false, true}) {
                long top = (isChange ? c.changeIndexNo : c.indexNo) + GAP;
                for (int i = 0; i <= top && !c.address(isChange, i).isEmpty(); i++) {
                    out.add(c.address(isChange, i));
                }
            }
        }
        out.addAll(c.addresses);
        return out;
    }
}
