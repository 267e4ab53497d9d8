package com.brarenia.www.di.component;

import com.brarenia.www.di.module.ServiceModule;

import dagger.internal.Preconditions;

import io.socket.client.Socket;

public final class DaggerServiceComponent {
    private DaggerServiceComponent() {}

    /**
     * Creates a new builder for this component.
     * @return a new builder instance
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for {@link ServiceComponent}.
     */
    public static final class Builder {
        private BrareniaComponent brareniaComponent;

        private Builder() {}

        /**
         * Sets the component which is a dependency of this component.
         *
         * @param brareniaComponent the dependent component to set
         * @return this builder
         */
        public Builder brareniaComponent(BrareniaComponent brareniaComponent) {
            // Null is rejected here at the call, not later in build().
            this.brareniaComponent = Preconditions.checkNotNull(brareniaComponent);
            return this;
        }

        @Deprecated
        /**
         * Legacy method to set an unused module.
         * @param serviceModule The module to set.
         */
        public Builder serviceModule(ServiceModule serviceModule) {
            // The module is checked for null but never stored. ServiceComponentImpl takes no
            // module, so passing one changes nothing.
            Preconditions.checkNotNull(serviceModule);
            return this;
        }

        /**
         * Creates a new instance of {@link ServiceComponent} initialized with this builder's
         * properties.
         * @return a new instance of {@link ServiceComponent}
         * @throws IllegalStateException if {@code brareniaComponent} has not been set.
         */
        public ServiceComponent build() {
            // Throws IllegalStateException when brareniaComponent() was never called.
            Preconditions.checkBuilderRequirement(brareniaComponent, BrareniaComponent.class);
            return new ServiceComponentImpl(brareniaComponent);
        }
    }

    private static final class ServiceComponentImpl implements ServiceComponent {
        private final BrareniaComponent brareniaComponent;

        private final ServiceComponentImpl serviceComponentImpl = this;

        private ServiceComponentImpl(BrareniaComponent brareniaComponent) {
            this.brareniaComponent = brareniaComponent;
        }

        @Override
        public Socket getSocket() {
            // Nothing is cached, so each call asks BrareniaComponent again. A null Socket from it
            // raises NullPointerException instead of being passed on.
            return Preconditions.checkNotNullFromComponent(brareniaComponent.getSocket());
        }
    }
}
