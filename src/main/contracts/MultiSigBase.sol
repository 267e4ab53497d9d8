// SPDX-License-Identifier: UNLICENSED
pragma solidity ^0.8.20;

/**
 * What the app's multisig contracts share: the spend and its signature rule, the nonce, deposits,
 * and WalletConnect sign requests approved as proposals (EIP-1271).
 *
 * execute(destination, value, data, signatures) is approved by signatures of the Ethereum signed
 * message of keccak256(multisig address, destination, value, data, nonce, chain id), packed, with
 * value, nonce and chain id as 32-byte words and data unpadded (EvmMsSpendSigner.packMessage with
 * its last word forced; the eth page's generateMultiSigBySeedHexV4 signs it). signatures holds
 * r, s and v (0/1 or 27/28) of each approver, 65 bytes each. A signature that recovers to no
 * approver, or to one already counted, counts for nothing. A call of the contract itself (a change
 * of its approvers) needs its admins' approval, any other its spenders'.
 */
abstract contract MultiSigBase {
    // MsWcSignUtils: the domain (chain id, this contract) and the type hash of the struct that
    // carries a request's inner digest.
    bytes32 private constant MESSAGE_TYPEHASH = 0xd94aa21f9f171bd4c3192d179ce465d51f1cfe6140e0a747f8ea39851c6d0aa4;
    bytes32 private immutable domainSeparator = keccak256(abi.encode(
        keccak256("EIP712Domain(uint256 chainId,address verifyingContract)"), block.chainid, address(this)));

    uint256 public spendNonce;

    receive() external payable {}

    /** An approver's place (below 256) and weight, a weight of 0 for any other account. */
    function _approver(address account, bool admin) internal view virtual returns (uint256 index, uint256 weight);

    /** The weight that approves a spend, or (admin) a change of the approvers. */
    function _required(bool admin) internal view virtual returns (uint256);

    function execute(address destination, uint256 value, bytes calldata data, bytes calldata signatures) external {
        bytes32 message = keccak256(abi.encodePacked(address(this), destination, value, data, spendNonce, block.chainid));
        bytes32 hash = keccak256(abi.encodePacked("\x19Ethereum Signed Message:\n32", message));
        require(_approved(hash, signatures, destination == address(this)), "not enough signatures");
        spendNonce++;
        (bool ok, ) = destination.call{value: value}(data);
        require(ok, "call failed");
    }

    /** EIP-1271: signatures (as execute takes them) of digest, wrapped as MsWcSignUtils.wrap does. */
    function isValidSignature(bytes32 digest, bytes calldata signatures) external view returns (bytes4) {
        bytes32 hash = keccak256(abi.encodePacked(bytes2(0x1901), domainSeparator, keccak256(abi.encode(MESSAGE_TYPEHASH, digest))));
        return _approved(hash, signatures, false) ? bytes4(0x1626ba7e) : bytes4(0xffffffff);
    }

    /** Whether the weights of the distinct approvers who signed hash add up to the weight required. */
    function _approved(bytes32 hash, bytes calldata signatures, bool admin) internal view returns (bool) {
        uint256 counted = 0;
        uint256 total = 0;
        for (uint256 i = 0; i < signatures.length / 65; i++) {
            bytes32 r;
            bytes32 s;
            uint8 v;
            assembly {
                let p := add(signatures.offset, mul(i, 65))
                r := calldataload(p)
                s := calldataload(add(p, 32))
                v := byte(0, calldataload(add(p, 64)))
            }
            address account = ecrecover(hash, v < 27 ? v + 27 : v, r, s);
            (uint256 index, uint256 weight) = _approver(account, admin);
            if (account != address(0) && weight > 0 && counted & (1 << index) == 0) {
                counted |= 1 << index;
                total += weight;
            }
        }
        return total >= _required(admin);
    }
}
