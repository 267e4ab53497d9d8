package com.brarenia.www.model.base.entity;

/**
 * Identifies the caller by an extended-keys hash, a BTC public-key hash, or both; building through
 * the Builder requires at least one.
 */
public class ApiRequest {

    private final String extendedKeysHash;
    private final String btcPublicKeyHash;

    /**
     * This constructor checks neither hash, so calling it directly can create a request with both
     * null.
     */
    public ApiRequest(String extendedKeysHash, String btcPublicKeyHash) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
    }

    /**
     * {@code ApiRequest} builder static inner class.
     */
    public static final class Builder {
        private String btcPublicKeyHash;
        private String extendedKeysHash;

        private Builder() {
        }

        /**
         * Returns an {@code ApiRequest} built from the parameters previously set.
         *
         * @return an {@code ApiRequest} built with parameters of this {@code ApiRequest.Builder}
         */
        public ApiRequest build() {
            // Only null counts as unset; either hash alone is enough, and setting both is allowed.
            if (extendedKeysHash == null && btcPublicKeyHash == null) {
                throw new IllegalStateException("extendedKeysHash or btcPublicKeyHash must be set");
            }
            return new ApiRequest(extendedKeysHash, btcPublicKeyHash);
        }

        /**
         * Sets the {@code btcPublicKeyHash} and returns a reference to this Builder so
         * that the methods can be chained together.
         *
         * @param btcPublicKeyHash the {@code btcPublicKeyHash} to set
         * @return a reference to this Builder
         */
        public Builder setBtcPublicKeyHash(String btcPublicKeyHash) {
            this.btcPublicKeyHash = btcPublicKeyHash;
            return this;
        }

        /**
         * Sets the {@code extendedKeysHash} and returns a reference to this Builder so
         * that the methods can be chained together.
         *
         * @param extendedKeysHash the {@code extendedKeysHash} to set
         * @return a reference to this Builder
         */
        public Builder setExtendedKeysHash(String extendedKeysHash) {
            this.extendedKeysHash = extendedKeysHash;
            return this;
        }
    }
}
