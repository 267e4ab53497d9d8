package com.brarenia.www.model.app.network.entity;

import com.brarenia.www.model.app.parse.MsgType;

import java.util.List;
import java.util.Map;

/**
 * New messages by kind ("sys" for notices, the other keys for transaction pushes), and the
 * server time of the reply.
 */
public class GetNewMsgsResponse {

    private Map<String, List<TxSysMsgBean>> msgRecordVos;
    private long serverTimestamp;

    public Map<String, List<TxSysMsgBean>> getMsgRecordVos() {
        return msgRecordVos;
    }

    public void setMsgRecordVos(Map<String, List<TxSysMsgBean>> msgRecordVos) {
        this.msgRecordVos = msgRecordVos;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public static class TxSysMsgBean {

        private long id;
        private boolean important;
        private String modifyDate;
        private long timestamp;
        private String type;
        private ContentBean content;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isImportant() {
            return important;
        }

        public void setImportant(boolean important) {
            this.important = important;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

    public boolean isTx() {
        return MsgType.isTx(type);
    }

    public boolean isMs() {
        return MsgType.isMs(type);
    }

    public boolean isSys() {
        return MsgType.isSys(type);
    }

        /**
         * The message itself: a notice (text, title, links, how and until when it shows), a
         * transaction push (symbol, amount, hash) or a multi-signature event.
         */
        public static class ContentBean {

            private String title;
            private String text;
            private String picUrl;
            private String linkUrl;
            private String platform;
            private int showMode;
            private String validUntil;
            private String symbol;
            private String amount;
            private Integer tokenDecimals;
            private String messageSymbol;
            private String type;
            private String txHash;
            private String push;
            private String msgType;
            private String coinType;
            private int eventType;
            private String msAlias;
            private String msDescription;
            private long msId;
            private int msStatus;
            private long msTxId;
            private String txType;
            private String txAmount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public int getShowMode() {
                return showMode;
            }

            public void setShowMode(int showMode) {
                this.showMode = showMode;
            }

            public String getValidUntil() {
                return validUntil;
            }

            public void setValidUntil(String validUntil) {
                this.validUntil = validUntil;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public Integer getTokenDecimals() {
                return tokenDecimals;
            }

            public void setTokenDecimals(Integer tokenDecimals) {
                this.tokenDecimals = tokenDecimals;
            }

            public String getMessageSymbol() {
                return messageSymbol;
            }

            public void setMessageSymbol(String messageSymbol) {
                this.messageSymbol = messageSymbol;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTxHash() {
                return txHash;
            }

            public void setTxHash(String txHash) {
                this.txHash = txHash;
            }

            public String getPush() {
                return push;
            }

            public void setPush(String push) {
                this.push = push;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getCoinType() {
                return coinType;
            }

            public void setCoinType(String coinType) {
                this.coinType = coinType;
            }

            public int getEventType() {
                return eventType;
            }

            public void setEventType(int eventType) {
                this.eventType = eventType;
            }

            public String getMsAlias() {
                return msAlias;
            }

            public void setMsAlias(String msAlias) {
                this.msAlias = msAlias;
            }

            public String getMsDescription() {
                return msDescription;
            }

            public void setMsDescription(String msDescription) {
                this.msDescription = msDescription;
            }

            public long getMsId() {
                return msId;
            }

            public void setMsId(long msId) {
                this.msId = msId;
            }

            public int getMsStatus() {
                return msStatus;
            }

            public void setMsStatus(int msStatus) {
                this.msStatus = msStatus;
            }

            public long getMsTxId() {
                return msTxId;
            }

            public void setMsTxId(long msTxId) {
                this.msTxId = msTxId;
            }

            public String getTxType() {
                return txType;
            }

            public void setTxType(String txType) {
                this.txType = txType;
            }

            public String getTxAmount() {
                return txAmount;
            }

            public void setTxAmount(String txAmount) {
                this.txAmount = txAmount;
            }
        }
    }
}
