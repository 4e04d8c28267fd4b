/*
 * Calls DialogManager.dismissUpdateDialog whenever the update dialog closes, so the manager's
 * stored reference is cleared.
 */
package com.fenbenex.supersdk.manager;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnDismissListener {

	final DialogManager manager;

	UpdateDismissListener(DialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.manager.dismissUpdateDialog();
	}
}
