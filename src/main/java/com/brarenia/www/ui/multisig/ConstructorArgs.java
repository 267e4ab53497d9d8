package com.brarenia.www.ui.multisig;

import java.util.List;

/**
 * Constructor arguments of a multisig contract deployment, serialized to JSON for the contract
 * builder. Fields a contract kind does not use stay null and are left out of the JSON.
 * contractType is 0 for a plain contract multisig, 1 for accident protection and 3 for enterprise.
 */
public class ConstructorArgs {

    private List<String> admins;
    private List<String> owners;
    private List<Integer> weights;
    private Integer minOwner;
    private int required;
    private int contractType;

    /** Contract multisig: every owner signs with weight 1. */
    public ConstructorArgs(int required, List<String> owners, int contractType) {
        this.required = required;
        this.owners = owners;
        this.contractType = contractType;
    }

    /** Enterprise multisig: admins manage the owner set; owners sign with their weights. */
    public ConstructorArgs(List<String> admins, List<String> owners, List<Integer> weights,
                           int minOwner, int required, int contractType) {
        this.admins = admins;
        this.owners = owners;
        this.weights = weights;
        this.minOwner = minOwner;
        this.required = required;
        this.contractType = contractType;
    }

    public List<String> getAdmins() {
        return admins;
    }

    public List<String> getOwners() {
        return owners;
    }

    public List<Integer> getWeights() {
        return weights;
    }

    public Integer getMinOwner() {
        return minOwner;
    }

    public int getRequired() {
        return required;
    }

    public int getContractType() {
        return contractType;
    }
}
