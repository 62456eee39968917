/*
 * Checks for an update through ConfigService. On success it compares the server's version_code
 * with the installed versionCode and reports the result to an optional handler. If show is set, it
 * also shows the update dialog or a toast on the main thread. Confirming the dialog opens
 * download_url with ACTION_VIEW. On failure the handler gets nothing, and the server's msg is
 * toasted only when show is set.
 */
package com.by.yuquan.app.base.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Asks the server for the newest version and compares it with this app's version code.
 */
public class UpdateAppUtil {
    private final Context context;

    private UpdateAppUtil(Context context) {
        this.context = context;
    }

    /** One for each call: it keeps the caller's context for its dialog. */
    public static UpdateAppUtil getInstance(Context context) {
        return new UpdateAppUtil(context);
    }

    /**
     * Sends 0 (a newer version) or 201 (none) to the handler, which may be null. With show, a newer version opens
     * the update dialog, and none toasts so.
     */
    public void updateApp(final boolean show, final Handler handler) {
        ConfigService.getInstance(context).getNewVersion(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                final HashMap data = (HashMap) map.get("data");
                // Example: server version_code 12 against installed 11 gives newer = true. A
                // missing or non-numeric value throws NumberFormatException here.
                final boolean newer = Integer.parseInt(String.valueOf(data.get("version_code"))) > versionCode();
                if (handler != null) {
                    handler.sendEmptyMessage(newer ? 0 : 201);
                }
                if (show) {
                    // Posted to the main looper, so the dialog and the toast are made on the main
                    // thread whatever thread runs success.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (newer) {
                            showDialog(data);
                        } else {
                            ToastUtils.showCenter(context, "已是最新版本");
                        }
                    });
                }
            }

            @Override
            public void fail(HashMap map) {
                if (show) {
                    ToastUtils.showCenter(context, String.valueOf(map.get("msg")));
                }
            }
        });
    }

    private void showDialog(HashMap data) {
        // Makes no dialog for an activity that is already finishing; a context that is not an
        // activity passes through.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String url = String.valueOf(data.get("download_url"));
        new CommomDialog(context, R.style.dialog, String.valueOf(data.get("content")), confirm -> {
            if (confirm) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the view intent start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).setTitle("发现新版本 " + data.get("version_name")).show();
    }

    private int versionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
