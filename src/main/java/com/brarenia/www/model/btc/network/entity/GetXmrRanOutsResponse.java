/*
 * Models a nested list of outputs: the response holds XmrRanOut groups, and each group holds
 * RanOut entries with a global index, a public key and an rct string. The toString methods chain
 * from the outer list down to each RanOut, so printing the response yields JSON-like text for
 * every entry.
 */
package com.brarenia.www.model.btc.network.entity;

import com.brarenia.www.common.base.model.entity.Entity;

import java.util.ArrayList;

public class GetXmrRanOutsResponse extends Entity {
    private ArrayList<XmrRanOut> amount_outs;

    public ArrayList<XmrRanOut> getAmount_outs() {
        return amount_outs;
    }

    @Override
    public String toString() {
        // Relies on ArrayList.toString, so groups appear as "[g1, g2]"; a null amount_outs throws
        // NullPointerException here.
        return new StringBuilder().append(amount_outs.toString()).toString();
    }

    public static class XmrRanOut extends Entity {
        private ArrayList<RanOut> outputs;

        public ArrayList<RanOut> getOutputs() {
            return outputs;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{\"outputs\":[");
            for (RanOut out : outputs) {
                // The prefix is 12 characters, so no comma goes before the first output, and each
                // RanOut adds well over 8 characters, so after one entry the length passes 20 and
                // every later output gets a comma.
                if (stringBuilder.toString().length() > 20) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(out.toString());
            }
            stringBuilder.append("]}");
            return stringBuilder.toString();
        }

    }

    public static class RanOut extends Entity {
        private long global_index;
        private String public_key;
        private String rct;

        @Override
        public String toString() {
            // A null string field is appended as the text null inside the quotes, for example
            // "public_key":"null".
            return new StringBuilder().append("{\"public_key\":")
                    .append("\"").append(public_key).append("\", ")
                    .append("\"global_index\":").append(global_index).append(", ")
                    .append("\"rct\": ").append("\"").append(rct).append("\"}")
                    .toString();
        }


    }


}
