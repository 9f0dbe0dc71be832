/*
 * Gives empty bodies for both listener callbacks, so subclasses override only the ones they need.
 */
package com.velrozo.ui.integral;

import com.velrozo.entity.GetIntegralResultEntity;

public abstract  class OnGetIntegralListener implements IGetIntegralListener {
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onResult(GetIntegralResultEntity adEntity) {

    }

}
