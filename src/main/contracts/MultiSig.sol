// SPDX-License-Identifier: UNLICENSED
pragma solidity ^0.8.20;

import "./MultiSigBase.sol";

/**
 * The personal multisig: required of the owners sign a spend (ConstructorArgs: owners, required,
 * contractType). contractType 1 is accident protection: an owner counts as inactive once its last
 * activity (the deploy, or its own call of active()) is more than 416 days old, and while fewer
 * owners than required are active, the active ones (at least one) are enough. owners(i) gives the
 * owners and their last activities (unix times), which getMSContractOwners(Blocks) report.
 */
contract MultiSig is MultiSigBase {
    // MoreDetailActivity: 35942400 seconds
    uint256 private constant INACTIVE_SECONDS = 416 days;

    struct Owner {
        address account;
        uint96 lastActive;
    }

    Owner[] public owners;
    uint256 public required;
    bool public accidentProtection;

    constructor(address[] memory _owners, uint256 _required, uint256 contractType) {
        require(_required >= 1 && _required <= _owners.length && _owners.length <= 256, "invalid required");
        for (uint256 i = 0; i < _owners.length; i++) {
            (, uint256 known) = _approver(_owners[i], false);
            require(_owners[i] != address(0) && known == 0, "invalid owner");
            owners.push(Owner(_owners[i], uint96(block.timestamp)));
        }
        required = _required;
        accidentProtection = contractType == 1;
    }

    /** An owner keeps itself active (the app's "keep active" call, 0x02fb0c5e). */
    function active() external {
        (uint256 i, uint256 weight) = _approver(msg.sender, false);
        require(weight > 0, "not an owner");
        owners[i].lastActive = uint96(block.timestamp);
    }

    function _approver(address account, bool) internal view override returns (uint256, uint256) {
        for (uint256 i = 0; i < owners.length; i++) {
            if (owners[i].account == account) {
                return (i, 1);
            }
        }
        return (0, 0);
    }

    function _required(bool) internal view override returns (uint256 need) {
        need = required;
        if (accidentProtection) {
            uint256 activeOwners = 0;
            for (uint256 i = 0; i < owners.length; i++) {
                if (block.timestamp <= owners[i].lastActive + INACTIVE_SECONDS) {
                    activeOwners++;
                }
            }
            if (activeOwners < need) {
                need = activeOwners > 0 ? activeOwners : 1;
            }
        }
    }
}
