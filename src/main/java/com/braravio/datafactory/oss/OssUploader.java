/*
 * Keeps one object-store client per server address and uploads local files into the datafactory
 * bucket under a key chosen by the caller. getInstance compares the current base URL with the one
 * the client was built for and builds a new client when they differ. Each request is signed at
 * send time by reading the login token, so a token refreshed after the client was built is still
 * used. uploadFile reports through UploadCallback, while uploadFileBlocking returns a boolean
 * instead.
 */
package com.braravio.datafactory.oss;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.braravio.datafactory.App;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.manager.DataManager;

import java.io.File;

/**
 * Uploads takes, photos and licences to the object store, at the app's server address. Requests
 * are signed with the user's access token.
 */
public class OssUploader {

    public static final String BUCKET = "datafactory";

    private static OssUploader instance;

    private final String endpoint;
    private final OSS oss;

    private OssUploader(String endpoint) {
        this.endpoint = endpoint;
        // The server's address is bound to the bucket; an address given as an IP is also the Host.
        Uri uri = Uri.parse(endpoint);
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setIpWithHeader(uri.getHost());
        // Only the scheme and authority are kept, so a base URL with a path or a trailing slash
        // still gives a host-and-port endpoint.
        oss = new OSSClient(App.getInstance(), uri.getScheme() + "://" + uri.getEncodedAuthority(),
                new OSSCustomSignerCredentialProvider() {
                    @Override
                    public String signContent(String content) {
                        // Read on every signing; with no login, the signature is only the prefix.
                        LoginBean login = DataManager.getInstance().getLoginInfo();
                        return "OSS " + (login == null ? "" : login.access_token);
                    }
                }, configuration);
    }

    /**
     * The uploader for the current server address.
     */
    public static synchronized OssUploader getInstance() {
        String endpoint = NetworkManager.getBaseUrl();
        // A changed base URL replaces the client, and synchronized keeps two threads from building
        // two clients.
        if (instance == null || !instance.endpoint.equals(endpoint)) {
            instance = new OssUploader(endpoint);
        }
        return instance;
    }

    public void uploadFile(String objectKey, File file, UploadCallback callback) {
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, file.getAbsolutePath());
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // The client error is passed when present; otherwise the server's error is passed.
                callback.onFailure(clientException != null ? clientException : serviceException);
            }
        });
    }

    /**
     * Uploads on the calling thread; true when the object is stored.
     */
    public boolean uploadFileBlocking(String objectKey, String localPath) {
        try {
            // putObject does the network call on this thread, so this method belongs off the main
            // thread; any client or server error is reduced to false.
            oss.putObject(new PutObjectRequest(BUCKET, objectKey, localPath));
            return true;
        } catch (ClientException | ServiceException e) {
            return false;
        }
    }
}
