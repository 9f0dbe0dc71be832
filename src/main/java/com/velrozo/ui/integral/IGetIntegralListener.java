/*
 * Callback contract with a start notice and a result carrying GetIntegralResultEntity.
 */
package com.velrozo.ui.integral;

import com.velrozo.entity.GetIntegralResultEntity;

public interface IGetIntegralListener {
    void onRequestStart();
    void onResult(GetIntegralResultEntity entity);
}
