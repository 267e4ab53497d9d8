package com.brarenia.www.model.multisig.network.entity;

import com.brarenia.www.model.btc.network.entity.InputsBean;
import com.brarenia.www.model.btc.network.entity.OutputsBean;

import java.util.List;

/**
 * The inputs and outputs of a UTXO multi-signature transaction, stored as its sign data.
 */
public class BtcMsTxSignData {

    private List<InputsBean> inputs;
    private List<OutputsBean> outputs;

    public BtcMsTxSignData(List<InputsBean> inputs, List<OutputsBean> outputs) {
        this.inputs = inputs;
        this.outputs = outputs;
    }

    public List<InputsBean> getInputs() {
        return inputs;
    }

    public List<OutputsBean> getOutputs() {
        return outputs;
    }
}
