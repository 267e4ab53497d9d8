/*
 * Describes what a BitTool session can be opened about, as serializable cases that each supply the
 * entry point to check, the opening prompt, the chips above the first message and the screen
 * title. Chain-bound cases copy the display name and unknown flag out of a BTChain when they are
 * built, and they store their identifier trimmed and never null. The failed-transaction and
 * signing cases share render to turn Fact lists into labelled lines. The signing case also uses
 * payloadBudget and clip to keep its prompt within the configured text limit.
 */
package com.brarenia.www.bittool.bridge;

import android.content.Context;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTEntryPoint;
import com.brarenia.www.bittool.core.BTPublicConfig;
import com.brarenia.www.bittool.render.BTValueFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a BitTool session is opened from. Every case except {@link Freeform} declares the chain it
 * is on.
 */
public abstract class BTContext implements Serializable {

    /**
     * Package-private, so only classes in this package can add cases; outside code gets instances
     * through the BitToolEntry builders.
     */
    BTContext() {
    }

    /**
     * The entry point this context belongs to; used to check whether that entry point is enabled.
     */
    public abstract BTEntryPoint entryPoint();

    /**
     * The opening message sent when the session starts from this context.
     */
    public abstract String prompt(Context context);

    /**
     * Compact chips shown above the first message.
     */
    public abstract List<Chip> chips();

    /**
     * Title shown on the main screen for this context.
     */
    public abstract String navigationTitle(Context context);

    /**
     * Chip and Fact are Serializable as well, so the lists held by a context can be serialized
     * with it.
     */
    public static final class Chip implements Serializable {
        public final String text;
        /**
         * Rendered bold.
         */
        public final boolean emphasized;

        Chip(String text, boolean emphasized) {
            this.text = text;
            this.emphasized = emphasized;
        }
    }

    // ────────────────────────────────────────────────────────────────────────────────────────────
    // Cases
    // ────────────────────────────────────────────────────────────────────────────────────────────

    /**
     * An address on a given chain.
     */
    public static final class Address extends BTContext {
        public final String chain;
        /**
         * Whether {@link #chain} is only a placeholder (see {@link BTChain#isUnknown}).
         */
        public final boolean chainUnknown;
        public final String address;

        Address(BTChain chain, String address) {
            // Stores only the display string; the BTChain itself is not kept, so chainUnknown is
            // the only record that the name is a placeholder.
            this.chain = chain.displayName;
            this.chainUnknown = chain.isUnknown;
            // Null becomes "", so supports can test isEmpty without a null check.
            this.address = address == null ? "" : address.trim();
        }

        @Override
        public BTEntryPoint entryPoint() {
            return BTEntryPoint.ADDRESS;
        }

        @Override
        public List<Chip> chips() {
            List<Chip> out = new ArrayList<>();
            out.add(new Chip(chain, false));
            // The address is shortened with a middle ellipsis for the chip only; prompt still
            // quotes it in full.
            out.add(new Chip(BTValueFormatter.middleEllipsis(address), false));
            return out;
        }

        @Override
        public String navigationTitle(Context context) {
            return context.getString(R.string.bt_context_addressTitle);
        }

        @Override
        public String prompt(Context context) {
            return context.getString(R.string.bt_prompt_address, chain, address);
        }
    }

    /**
     * A transaction on a given chain.
     */
    public static final class Transaction extends BTContext {
        public final String chain;
        public final boolean chainUnknown;
        public final String txHash;
        /**
         * Non-empty only when one of the user's own addresses is known to be involved.
         */
        public final String ownedAddress;

        Transaction(BTChain chain, String txHash, String ownedAddress) {
            this.chain = chain.displayName;
            this.chainUnknown = chain.isUnknown;
            this.txHash = txHash == null ? "" : txHash.trim();
            // Unlike txHash, this is neither trimmed nor null-replaced; prompt treats null and ""
            // alike.
            this.ownedAddress = ownedAddress;
        }

        @Override
        public BTEntryPoint entryPoint() {
            return BTEntryPoint.TX;
        }

        @Override
        public List<Chip> chips() {
            List<Chip> out = new ArrayList<>();
            out.add(new Chip(chain, false));
            out.add(new Chip(BTValueFormatter.middleEllipsis(txHash), false));
            return out;
        }

        @Override
        public String navigationTitle(Context context) {
            return context.getString(R.string.bt_context_txTitle);
        }

        @Override
        public String prompt(Context context) {
            // Picks the three-argument template only when an owned address is present; otherwise
            // the plain transaction template is used.
            if (ownedAddress != null && !ownedAddress.isEmpty()) {
                return context.getString(R.string.bt_prompt_txWithOwner, chain, txHash, ownedAddress);
            }
            return context.getString(R.string.bt_prompt_tx, chain, txHash);
        }
    }

    /**
     * A transaction that failed, with an optional revert reason and locally gathered facts.
     */
    public static final class FailedTransaction extends BTContext {
        public final String chain;
        public final boolean chainUnknown;
        public final String txHash;
        public final String revertReason;
        public final List<Fact> facts;

        FailedTransaction(BTChain chain, String txHash, String revertReason, List<Fact> facts) {
            this.chain = chain.displayName;
            this.chainUnknown = chain.isUnknown;
            this.txHash = txHash == null ? "" : txHash.trim();
            this.revertReason = revertReason;
            // Null becomes an empty list, so render can always iterate it.
            this.facts = facts == null ? new ArrayList<>() : facts;
        }

        @Override
        public BTEntryPoint entryPoint() {
            return BTEntryPoint.TXFAIL;
        }

        @Override
        public List<Chip> chips() {
            List<Chip> out = new ArrayList<>();
            out.add(new Chip(chain, false));
            out.add(new Chip(BTValueFormatter.middleEllipsis(txHash), false));
            out.add(new Chip("bt_context_failed", true));
            return out;
        }

        @Override
        public String navigationTitle(Context context) {
            return context.getString(R.string.bt_context_failedTitle);
        }

        @Override
        public String prompt(Context context) {
            String lead;
            // A null or empty revert reason selects the template without a reason.
            if (revertReason != null && !revertReason.isEmpty()) {
                lead = context.getString(R.string.bt_prompt_txFailedWithReason,
                        chain, txHash, revertReason);
            } else {
                lead = context.getString(R.string.bt_prompt_txFailed, chain, txHash);
            }
            // Facts are appended only when there are any.
            String measured = render(context, facts);
            // When every fact value is blank, render returns "" and the lead is returned alone.
            // Otherwise a blank line, the facts heading and the fact lines follow the lead.
            return measured.isEmpty() ? lead
                    : lead + "\n\n" + context.getString(R.string.bt_prompt_txFacts) + "\n" + measured;
        }
    }

    /**
     * A coin or token on a given chain, identified by contract address and/or symbol.
     */
    public static final class Token extends BTContext {
        public final String chain;
        public final boolean chainUnknown;
        public final String contract;
        /**
         * May be null.
         */
        public final String symbol;

        Token(BTChain chain, String contract, String symbol) {
            this.chain = chain.displayName;
            this.chainUnknown = chain.isUnknown;
            // Trimmed and never null; an empty contract marks a native coin rather than a token,
            // both here and in BitToolEntry.actionTitle.
            this.contract = contract == null ? "" : contract.trim();
            this.symbol = symbol;
        }

        @Override
        public BTEntryPoint entryPoint() {
            return BTEntryPoint.TOKEN;
        }

        @Override
        public List<Chip> chips() {
            List<Chip> out = new ArrayList<>();
            out.add(new Chip(chain, false));
            // Chips appear in the order chain, symbol, contract; the symbol and contract chips are
            // left out when they are empty.
            if (symbol != null && !symbol.isEmpty()) out.add(new Chip(symbol, false));
            if (!contract.isEmpty()) out.add(new Chip(BTValueFormatter.middleEllipsis(contract), false));
            return out;
        }

        @Override
        public String navigationTitle(Context context) {
            return context.getString(R.string.bt_context_tokenTitle);
        }

        @Override
        public String prompt(Context context) {
            // A null symbol is passed as "", so the coin template still gets two arguments.
            if (contract.isEmpty()) {
                // No contract address: the coin is named by symbol only.
                return context.getString(R.string.bt_prompt_coin,
                        symbol == null ? "" : symbol, chain);
            }
            // With a contract, a non-empty symbol selects the richer template, and a missing one
            // falls back to contract alone.
            if (symbol != null && !symbol.isEmpty()) {
                return context.getString(R.string.bt_prompt_tokenWithSymbol, chain, symbol, contract);
            }
            return context.getString(R.string.bt_prompt_token, chain, contract);
        }
    }

    /**
     * The kind of signature being requested.
     */
    public enum SigningKind {
        TRANSACTION,
        APPROVAL,
        PERMIT,
        TYPED_DATA,
        MESSAGE,
        RAW_TRANSACTION;

        /**
         * Whether this request is a transaction rather than a message or typed-data signature.
         */
        public boolean isTransactionLike() {
            // PERMIT and TYPED_DATA count as message-like even though they may authorize spending;
            // actionTitle relies on this split to pick its label.
            return this == TRANSACTION || this == APPROVAL || this == RAW_TRANSACTION;
        }

        /**
         * Short chip label for this kind.
         */
        public int chipRes() {
            switch (this) {
                case TRANSACTION:
                    return R.string.bt_context_kind_transaction;
                case APPROVAL:
                    return R.string.bt_context_kind_approval;
                case PERMIT:
                    return R.string.bt_context_kind_permit;
                case TYPED_DATA:
                    return R.string.bt_context_kind_typedData;
                case MESSAGE:
                    return R.string.bt_context_kind_message;
                case RAW_TRANSACTION:
                // The default sits with RAW_TRANSACTION, so any value not listed gets the
                // raw-transaction label.
                default:
                    return R.string.bt_context_kind_rawTransaction;
            }
        }

        /**
         * Label for the payload section of the signing prompt.
         */
        public int payloadLabelRes() {
            // TRANSACTION and APPROVAL share the data label, and PERMIT and TYPED_DATA share the
            // typed-data label.
            switch (this) {
                case TRANSACTION:
                case APPROVAL:
                    return R.string.bt_fact_data;
                case PERMIT:
                case TYPED_DATA:
                    return R.string.bt_fact_typedData;
                case MESSAGE:
                    return R.string.bt_fact_message;
                case RAW_TRANSACTION:
                default:
                    return R.string.bt_fact_rawTx;
            }
        }
    }

    /**
     * A signing request from a dApp, with its decoded facts and optional raw payload.
     */
    public static final class SigningRequest extends BTContext {
        public final String network;
        public final String dappName;
        public final String dappUrl;
        public final SigningKind kind;
        public final List<Fact> facts;
        public final String payload;

        /**
         * Supplied by the builder, so one class serves both the signing and the multisig entry
         * points.
         */
        private final BTEntryPoint entry;

        SigningRequest(String network, String dappName, String dappUrl,
                       SigningKind kind, List<Fact> facts, String payload, BTEntryPoint entry) {
            // Network, dApp name and URL are stored as "" when null; payload stays nullable and is
            // checked where it is used.
            this.network = network == null ? "" : network;
            this.dappName = dappName == null ? "" : dappName;
            this.dappUrl = dappUrl == null ? "" : dappUrl;
            this.kind = kind;
            this.facts = facts == null ? new ArrayList<>() : facts;
            this.payload = payload;
            this.entry = entry;
        }

        @Override
        public BTEntryPoint entryPoint() {
            return entry;
        }

        @Override
        public List<Chip> chips() {
            List<Chip> out = new ArrayList<>();
            if (!network.isEmpty()) out.add(new Chip(network, false));
            // The dApp name is preferred; the URL is shown only when the name is empty, and
            // neither is shown when both are empty.
            String who = dappName.isEmpty() ? dappUrl : dappName;
            if (!who.isEmpty()) out.add(new Chip(who, false));
            // The kind of request, so different request types are told apart.
            out.add(new Chip("kind:" + kind.name(), false));
            return out;
        }

        @Override
        public String navigationTitle(Context context) {
            return context.getString(R.string.bt_context_signingTitle);
        }

        @Override
        public String prompt(Context context) {
            // Falls back from name to URL to the literal "dApp", so the intro template always has
            // a requester to name.
            String who = dappName.isEmpty() ? (dappUrl.isEmpty() ? "dApp" : dappUrl) : dappName;
            String net = network.isEmpty() ? "\u2014" : network;
            // Intro, facts and clipped payload, followed by the fixed signing instructions.
            String irreversible = context.getString(R.string.bt_prompt_signing);
            // The closing instructions are fetched before the body is built, because their length
            // counts against the payload budget.
            StringBuilder text = new StringBuilder(
                    context.getString(R.string.bt_prompt_signingIntro, who, net));
            String facts = render(context, this.facts);
            if (!facts.isEmpty()) text.append('\n').append(facts);
            String body = payload == null ? "" : payload.trim();
            if (!body.isEmpty()) {
                // Payload size is limited by what is left of the text budget (see payloadBudget).
                int budget = payloadBudget(text.length() + irreversible.length());
                text.append('\n').append(context.getString(kind.payloadLabelRes()))
                        .append(":\n").append(clip(body, budget));
            }
            // The closing instructions always end the prompt, even when there are no facts or
            // payload.
            text.append("\n\n").append(irreversible);
            return text.toString();
        }
    }

    /**
     * A user-typed request.
     */
    public static final class Freeform extends BTContext {
        public final String text;

        Freeform(String text) {
            // Null becomes "", so supports sees a blank request and returns false.
            this.text = text == null ? "" : text;
        }

        @Override
        public BTEntryPoint entryPoint() {
            return BTEntryPoint.HOME;
        }

        @Override
        public List<Chip> chips() {
            return new ArrayList<>();
        }

        @Override
        public String navigationTitle(Context context) {
            // A fixed title that is not taken from resources, unlike the other cases.
            return "BitTool.ai";
        }

        @Override
        public String prompt(Context context) {
            return text;
        }
    }

    /**
     * A labelled value; the label is a string resource name, used verbatim if no such resource exists.
     */
    public static final class Fact implements Serializable {
        public final String labelKey;
        public final String value;

        public Fact(String labelKey, String value) {
            this.labelKey = labelKey;
            // A null value becomes "", which render then skips as blank.
            this.value = value == null ? "" : value;
        }
    }

    // ── Shared rendering ─────────────────────────────────────────────────────────────────────────

    /**
     * Renders facts as "label: value" lines, skipping blank values.
     */
    static String render(Context context, List<Fact> facts) {
        StringBuilder out = new StringBuilder();
        for (Fact fact : facts) {
            // Values are tested trimmed but written untrimmed, so a whitespace-only value is
            // dropped while surrounding spaces on a real value are kept.
            if (fact.value.trim().isEmpty()) continue;
            // getIdentifier returns 0 when no string resource has that name, so a key such as
            // "bt_fact_data" is resolved and any other key is shown as written.
            int id = context.getResources().getIdentifier(fact.labelKey, "string", context.getPackageName());
            String label = id != 0 ? context.getString(id) : fact.labelKey;
            // A newline goes before every line except the first, so the result has no leading or
            // trailing newline and is "" when nothing is written.
            if (out.length() > 0) out.append('\n');
            out.append(label).append(": ").append(fact.value);
        }
        return out.toString();
    }

    /**
     * How many payload characters fit in a signing prompt: what remains of
     * {@link BTPublicConfig#maxTextChars} after the rest of the message and a 400-character reserve,
     * kept between 400 and 3000.
     */
    static int payloadBudget(int intentLength) {
        // With maxTextChars 5000 and intentLength 1200, 5000 − 1200 − 400 = 3400 is capped to
        // 3000. With intentLength 4500 the difference is −100, which is raised to 400.
        return Math.max(400,
                Math.min(3000, BTPublicConfig.shared().maxTextChars - intentLength - 400));
    }

    static String clip(String value, int limit) {
        // Keeps the first limit characters and appends an ellipsis, so the result can be one
        // character longer than limit; "abcdef" with limit 4 gives "abcd…".
        return value.length() > limit ? value.substring(0, limit) + "\u2026" : value;
    }
}
