package com.belrovio.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belrovio.entity.common.ContactInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactsUtils {

    private static final int REQUEST_CODE_READ_CONTACTS = 1;
    private static int pendingRequestCode = -1;

    /**
     * 去除电话号码中特殊字符
     */
    public static String normalizePhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        String phone = phoneNumber.replaceAll("-", "");
        phone = phone.replaceAll(" ", "");
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        }
        LogUtils.info("替换完成，开始进行校验，" + phone);

        if (!TextUtils.isDigitsOnly(phone)) {
            LogUtils.info("所选号码非纯数字，" + phone + "过滤掉");
            return "";
        }

        return phone;
    }


    public static ContactInfoEntity getContactInfo(Context context, Uri contactUri) {
        ContactInfoEntity contactInfo = new ContactInfoEntity();

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(contactUri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();

            // 获取名称
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            contactInfo.setName(name);

            // 获取电话
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                    null, null);
            if (phone != null) {
                phone.moveToFirst();
                int phoneIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                if (phone.getCount() > 0 && !phone.isNull(phoneIndex)) {
                    contactInfo.setPhone(phone.getString(phoneIndex));
                } else {
                    ToastUtils.show(context, "联系人无手机号");
                }
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }

        return contactInfo;
    }

    /**
     * 获取手机通讯资料管理/手机通讯录
     */
    public static List<ContactInfoEntity> getAllContacts(Context context) {
        List<ContactInfoEntity> contactInfoEntities = new ArrayList<>();

        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor;
        try {
            cursor = contentResolver.query(uri, new String[]{
                            ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.STARRED,
                            ContactsContract.Contacts.LAST_TIME_CONTACTED},
                    null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        ContactInfoEntity info = new ContactInfoEntity();
                        Cursor cursorInfo = contentResolver.query(Uri.parse("content://com.android.contacts/contacts/" + cursor.getInt(0) + "/data"),
                                new String[]{ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.Contacts.Data.DATA1,
                                        ContactsContract.Contacts.Data.DATA2},
                                null, null, null);
                        try {
                            if (cursorInfo != null && cursorInfo.moveToFirst()) {
                                do {
                                    String data = cursorInfo.getString(cursorInfo.getColumnIndex(ContactsContract.Contacts.Data.DATA1));
                                    cursorInfo.getString(cursorInfo.getColumnIndex(ContactsContract.Contacts.Data.DATA2));
                                    String mimeType = cursorInfo.getString(cursorInfo.getColumnIndex(ContactsContract.Contacts.Data.MIMETYPE));
                                    LogUtils.debug("mimeType:" + mimeType + ",data:" + data);
                                    // 名字
                                    if ("vnd.android.cursor.item/name".equals(mimeType)) {
                                        // 写入名字
                                        if (data == null) {
                                            info.setName("");
                                        } else {
                                            info.setName(data);
                                        }
                                    }
                                    // 电话
                                    else if ("vnd.android.cursor.item/phone_v2".equals(mimeType)) {
                                        // 写入电话
                                        String phone = normalizePhone(data);
                                        if (!phone.equals("") && TextUtils.isEmpty(info.getPhone())) {
                                            info.setPhone(phone);
                                        }
                                    }
                                    // 邮箱
                                    else if ("vnd.android.cursor.item/email_v2".equals(mimeType)) {
                                        // 写入邮箱
                                        if (TextUtils.isEmpty(info.getEmail())) {
                                            info.setEmail(data);
                                        }
                                    }
                                    // 地址
                                    else if ("vnd.android.cursor.item/postal-address_v2".equals(mimeType)) {
                                        // 写入地址
                                        if (TextUtils.isEmpty(info.getAddress())) {
                                            info.setAddress(data);
                                        }
                                    }
                                    // 公司
                                    else if ("vnd.android.cursor.item/organization".equals(mimeType)) {
                                        info.setCompany(data);
                                    }
                                } while (cursorInfo.moveToNext());
                            }
                        } finally {
                            if (cursorInfo != null) {
                                cursorInfo.close();
                            }
                        }

                        contactInfoEntities.add(info);

                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            LogUtils.error(ex.toString());
        }

        return contactInfoEntities;
    }

    /**
     * 选择联系人，未授权时先申请通讯录权限
     */
    public static void pickContact(Activity activity, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            pendingRequestCode = requestCode;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
        } else {
            //跳转到系统联系人选择
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.READ_CONTACTS.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == REQUEST_CODE_READ_CONTACTS) {
                        if (pendingRequestCode >= 0) {
                            pickContact(activity, pendingRequestCode);
                        }
                    }
                } else {
                    ToastUtils.show(activity, "请授予通讯录访问权限");
                }
            }
        }
    }
}
