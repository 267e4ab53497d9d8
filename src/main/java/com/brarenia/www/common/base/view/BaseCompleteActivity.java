package com.brarenia.www.common.base.view;

import android.view.Menu;
import android.view.MenuItem;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;

/**
 * The last screen of a flow: the toolbar carries a "complete" item that runs completeAction().
 */
public abstract class BaseCompleteActivity<P extends MvpPresenter> extends BaseToolbarActivity<P> {

    /**
     * What the complete item does.
     */
    protected abstract void completeAction();

    @Override
    protected boolean hasHomeAsUpEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_complete) {
            completeAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
