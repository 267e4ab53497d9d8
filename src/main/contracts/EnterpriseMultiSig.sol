// SPDX-License-Identifier: UNLICENSED
pragma solidity ^0.8.20;

import "./MultiSigBase.sol";

/**
 * The enterprise multisig. Its owners (the admins of ConstructorArgs) change the owners and the
 * signers, at least ownerRequired (minOwner) of them signing; the signers (ConstructorArgs' owners,
 * with their weights) approve spends, their weights adding up to at least required. owners(i) and
 * signers(i) are what getMSContractOwners reports.
 *
 * A change is a spend of value 0 by the contract to itself, calling changeOwners (the new owners,
 * how many of them must sign) or changeSigners (the new signers, their weights, the weight
 * required): the admin remarks "admin:changeOwners:" and "admin:changeSigners:".
 */
contract EnterpriseMultiSig is MultiSigBase {
    struct Signer {
        address account;
        uint96 weight;
    }

    address[] public owners;
    Signer[] public signers;
    uint128 public ownerRequired;
    uint128 public required;

    constructor(address[] memory _owners, address[] memory _signers, uint256[] memory _weights,
                uint256 _ownerRequired, uint256 _required) {
        _setOwners(_owners, _ownerRequired);
        _setSigners(_signers, _weights, _required);
    }

    function changeOwners(address[] memory newOwners, uint256 newRequired) external {
        require(msg.sender == address(this), "only by execute");
        _setOwners(newOwners, newRequired);
    }

    function changeSigners(address[] memory newSigners, uint256[] memory weights, uint256 newRequired) external {
        require(msg.sender == address(this), "only by execute");
        _setSigners(newSigners, weights, newRequired);
    }

    function _approver(address account, bool admin) internal view override returns (uint256, uint256) {
        uint256 n = admin ? owners.length : signers.length;
        for (uint256 i = 0; i < n; i++) {
            if (admin ? owners[i] == account : signers[i].account == account) {
                return (i, admin ? 1 : signers[i].weight);
            }
        }
        return (0, 0);
    }

    function _required(bool admin) internal view override returns (uint256) {
        return admin ? ownerRequired : required;
    }

    function _setOwners(address[] memory _owners, uint256 _required) private {
        require(_required >= 1 && _required <= _owners.length && _owners.length <= 256, "invalid owners");
        owners = _owners;
        ownerRequired = uint128(_required);
    }

    function _setSigners(address[] memory _signers, uint256[] memory _weights, uint256 _required) private {
        require(_weights.length == _signers.length && _signers.length <= 256, "invalid signers");
        delete signers;
        uint256 total = 0;
        for (uint256 i = 0; i < _signers.length; i++) {
            signers.push(Signer(_signers[i], uint96(_weights[i])));
            total += _weights[i];
        }
        require(_required >= 1 && _required <= total, "invalid required weight");
        required = uint128(_required);
    }
}
