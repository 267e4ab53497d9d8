/*
 * Base helper that turns network transaction beans into database entities. It keeps the scheduler
 * provider and composite disposable passed to its constructor, along with the app instance from
 * BrareniaApp.get(), and exposes them to subclasses through getters. The two protected converters
 * copy the address and value from each bean. They stamp each resulting row with the parent
 * record's wallet id and transaction hash, and number the rows by their position in the list.
 */
package com.brarenia.www.common.base.model.parse;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.network.entity.InputsBean;
import com.brarenia.www.model.btc.network.entity.OutputsBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ParseHelper implements Parse {

    private final BrareniaApp mApp;
    private final CompositeDisposable mCompositeDisposable;
    private final SchedulerProvider mSchedulerProvider;

    public ParseHelper(SchedulerProvider mSchedulerProvider,
                       CompositeDisposable mCompositeDisposable) {

        this.mSchedulerProvider = mSchedulerProvider;
        this.mCompositeDisposable = mCompositeDisposable;
        // The app instance comes from the static accessor, not from the constructor arguments.
        mApp = BrareniaApp.get();
    }

    public BrareniaApp getApp() {
        return mApp;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    /**
     * Returns null when entity is null. Otherwise it returns one Output per bean, in list order,
     * with txIndex set to the bean's position: three beans give indexes 0, 1 and 2. outputsBeans
     * must not be null, because size() is called on it.
     */
    protected List<Output> getOutputs(List<OutputsBean> outputsBeans, TxRecord entity) {

        if (entity == null) {
            return null;
        }

        List<Output> outputs = new ArrayList<>();

        for (int i = 0; i < outputsBeans.size(); i++) {

            OutputsBean b = outputsBeans.get(i);
            Output output = new Output();
            output.setAddress(b.getAddress());
            output.setValue(b.getValue());

            output.setWalletId(entity.getWalletId());
            output.setTxHash(entity.getTxHash());
            output.setTxIndex(i);

            outputs.add(output);
        }

        return outputs;
    }

    /**
     * Uses the same mapping as getOutputs, but for inputs. txIndex counts from 0 within this list
     * alone, so an input and an output of the same transaction can share an index.
     */
    protected List<Input> getInputs(List<InputsBean> inputsBeans, TxRecord entity) {

        if (entity == null) {
            return null;
        }

        List<Input> inputs = new ArrayList<>();

        for (int i = 0; i < inputsBeans.size(); i++) {

            InputsBean b = inputsBeans.get(i);

            Input input = new Input();

            input.setWalletId(entity.getWalletId());

            input.setAddress(b.getAddress());
            input.setValue(b.getValue());

            input.setTxHash(entity.getTxHash());
            input.setTxIndex(i);

            inputs.add(input);
        }

        return inputs;
    }


}
