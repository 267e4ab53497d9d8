/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: one section of the server's routes.
 */
package walletserver;

/**
 * A part of the server (a group of the app's endpoints, or a chain node the coin pages ask): it
 * registers its routes on start. WalletServer.sections() names each section once.
 */
public interface Section {
    void register(Routes routes, WalletServer server);
}
