package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.bridge.GoogleBridge;
import org.cocos2dx.bridge.NativeBridge;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.devio.takephoto.app.a_2;

/**
 * The game's launcher activity. It joins the bridges and hands them the results they wait for.
 */
public class AppActivity extends Cocos2dxActivity {

    private a_2 takePhotoHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContextHolder.getInstance().setContext(this);
        NativeBridge.init(this);
        GoogleBridge.init(this);
        takePhotoHelper = new a_2(this, new a_2.ResultListener() {
            @Override
            public void onSuccess(final String path) {
                // The upload is network I/O, which Android refuses on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NativeBridge.onTakePhotoSuccess(path);
                    }
                }).start();
            }

            @Override
            public void onFail(String msg) {
                NativeBridge.onTakePhotoFail(msg);
            }
        });
        NativeBridge.initTakePhoto(takePhotoHelper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        takePhotoHelper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GoogleBridge.RC_SIGN_IN) {
            GoogleBridge.onHandleLoginResult(data);
        }
        NativeBridge.onActivityResult(requestCode, resultCode, data);
    }

    // The JS decides what the back key does, and leaves through exitApplication.
    @Override
    public void onBackPressed() {
        NativeBridge.onBackPressed();
    }
}
