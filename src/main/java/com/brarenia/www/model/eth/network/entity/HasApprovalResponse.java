/*
 * Carries one boolean flag with no setter, so it reads false unless set by reflection.
 */
package com.brarenia.www.model.eth.network.entity;

public class HasApprovalResponse {

    /**
     * hasApproval : true
     */

    private boolean hasApproval;

    public boolean getHasApproval() {
        return hasApproval;
    }
}
