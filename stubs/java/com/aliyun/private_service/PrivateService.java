// Plain stand-in for the Aliyun player's private-service setup
// (com.aliyun.private_service.PrivateService): the encrypted app file is only recorded.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    private static String encryptedFilePath;

    private PrivateService() {
    }

    public static void initService(Context context, String encryptedFilePath) {
        PrivateService.encryptedFilePath = encryptedFilePath;
    }
}
