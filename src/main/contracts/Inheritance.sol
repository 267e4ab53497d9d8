// SPDX-License-Identifier: UNLICENSED
pragma solidity ^0.8.20;

/**
 * The inheritance contract account (CA). Its holder (CaConstructorArgs.required, the first part of
 * the CA's pubOrAddr) spends from it at any time; its inheritors (CaConstructorArgs.owners) once
 * the holder has been inactive for more than 416 days, or has declared itself inactive. The holder
 * keeps itself active with active() (0x02fb0c5e) and steps down with inactive() (0xef9f269d).
 */
contract Inheritance {
    // CaDetailActivity.MAX_INACTIVE_DAYS
    uint256 private constant INACTIVE_SECONDS = 416 days;

    address public holder;
    address[] private inheritors;
    uint256 public lastActiveTime;

    constructor(address[] memory _owners, address _required) {
        require(_required != address(0) && _owners.length > 0, "invalid owners");
        holder = _required;
        inheritors = _owners;
        lastActiveTime = block.timestamp;
    }

    receive() external payable {}

    function getInheritors() external view returns (address[] memory) {
        return inheritors;
    }

    function active() external {
        require(msg.sender == holder, "not the holder");
        lastActiveTime = block.timestamp;
    }

    function inactive() external {
        require(msg.sender == holder, "not the holder");
        lastActiveTime = 0;
    }

    /** Calls destination with value and data for the holder, or for an inheritor once the holder is inactive. */
    function execute(address destination, uint256 value, bytes calldata data) external {
        require(msg.sender == holder || (_isInheritor(msg.sender) && block.timestamp > lastActiveTime + INACTIVE_SECONDS),
            "not allowed");
        (bool ok, ) = destination.call{value: value}(data);
        require(ok, "call failed");
    }

    function _isInheritor(address a) private view returns (bool) {
        for (uint256 i = 0; i < inheritors.length; i++) {
            if (inheritors[i] == a) {
                return true;
            }
        }
        return false;
    }
}
