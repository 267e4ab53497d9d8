/*
 * View callbacks reporting the result of a config fetch and the update decision, including forced,
 * skippable, version, download URL and change log.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;

public interface UpdateMvpView extends MvpView {

  void getConfigSuccess(String updateVersion, String reason);

  void getConfigFail();

  void needUpdateApp(
      boolean needUpdate,
      boolean needForceUpdate,
      boolean canSkip,
      String updateVersion,
      String downloadUrl,
      String changeLog);

  void checkUpdateFail();
}
