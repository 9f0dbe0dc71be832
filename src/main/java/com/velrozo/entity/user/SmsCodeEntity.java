package com.velrozo.entity.user;

import com.belrovio.entity.BaseEntity;

/**
 * Answer of an SMS code request; only the status and message are read.
 */
public class SmsCodeEntity extends BaseEntity {
}
