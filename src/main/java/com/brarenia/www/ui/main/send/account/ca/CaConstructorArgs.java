/*
 * Holds the constructor arguments for a CA contract deploy, which the Eth deploy presenter
 * serializes to JSON: an owner list, required as a string, and an accidentProtection integer.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.brarenia.www.common.base.model.entity.Entity;

import java.util.List;

/**
 * ca合约构造参数
 */
public class CaConstructorArgs extends Entity {

    private List<String> owners;
    private String required;
    private int accidentProtection;

    public CaConstructorArgs(List<String> owners, String required, int accidentProtection) {
        this.owners = owners;
        this.required = required;
        this.accidentProtection = accidentProtection;
    }
}
