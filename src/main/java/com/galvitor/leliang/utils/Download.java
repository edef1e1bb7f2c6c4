/*
 * Drives the system DownloadManager to fetch a file named download.apk into the app's external
 * files directory, then opens it with the package installer when the completion broadcast arrives.
 * Two static flags gate work across instances. mNewThread goes false on each enqueue, so further
 * StartDownload calls only show a toast, and goes true again when polling sees completion or
 * failure, or when the receiver handles the matching id. mNewShowInstall decides whether the
 * receiver acts at all. The static id of the latest download links enqueue, the two-second
 * progress polling, the receiver and delDownloads through the "downloadplato" preferences, where
 * each id is stored under its own decimal string key.
 */
package com.galvitor.leliang.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Download {

    final String TAG = "Download";
    /**
     * The receiver acts only while this is true; delDownloads turns it off.
     */
    public static boolean mNewShowInstall = true;//这个决定是否查询下载Apk
    /**
     * Static, so the single-download gate applies across all instances.
     */
    public static boolean mNewThread = true;//进行下载的唯一操作判断
    public Uri CONTENT_URI = null;
    /**
     * Set only by mStartDown or mStartDownload, so polling and delDownloads need a prior start on
     * this same instance.
     */
    DownloadManager downloadManager;
    /**
     * Holds the context from the last StartDownload; the receiver is registered on it, so mLogout
     * must be called on the same instance.
     */
    Context mContext;
    /**
     * Static and 0 before the first enqueue; mStartDown builds its folder name before enqueue, so
     * the first folder ends in 0 and later ones carry the previous id.
     */
    static long id;

    /**
     * @param URI           下载地址  自动下载并且打开文件
     * @param PackageName   下载目录名称（data/data/PackageName名）
     * @param context       上下文
     * @param show          下载管理栏是否显示
     * @param handler       更新进度条或则显示下载进度需要 handler 后面需要跟着传递
     * @param MSG_DWPACKSIZE    handle的区别数值
     */
    public void StartDownload(String URI, String PackageName, final Context context, boolean show, Handler handler, int MSG_DWPACKSIZE) {
        if (mNewThread) {
            mContext = context;
            CONTENT_URI = Uri.parse(URI);
            mStartDown(PackageName, context, show);
            // Runs after mStartDown has replaced id with the newly enqueued one, so polling tracks
            // the new download.
            ShowProgressBar(handler, MSG_DWPACKSIZE, id);
        } else {
            Toast.makeText(context,
                    "",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param URI           下载地址  自动下载并且打开文件
     * @param PackageName   通知栏中的描述
     * @param context       上下文
     * @param show          下载管理栏是否显示
     * @param handler       更新进度条或则显示下载进度需要 handler 后面需要跟着传递
     * @param MSG_DWPACKSIZE    handle的区别数值
     * @param file          file 文件路径
     */
    public void StartDownload(String URI, String PackageName, final Context context, boolean show, Handler handler, int MSG_DWPACKSIZE, File file) {
        if (mNewThread) {
            mContext = context;
            CONTENT_URI = Uri.parse(URI);
            mStartDownload(PackageName, context, show,file);
            ShowProgressBar(handler, MSG_DWPACKSIZE, id);
        } else {
            Toast.makeText(context,
                    "",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param URI           下载地址  自动下载并且打开文件
     * @param PackageName   下载目录名称（data/data/PackageName名）
     * @param context       上下文
     * @param show          下载管理栏是否显示
     */
    public void StartDownload(String URI, String PackageName, final Context context, boolean show) {
        // This overload starts no polling, so only the completion receiver sets mNewThread back to
        // true.
        if (mNewThread) {
            mContext = context;

            CONTENT_URI = Uri.parse(URI);
            mStartDown(PackageName, context, show);

        } else {
            Toast.makeText(context,
                    "",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在指定位置下载文件
     * @param URI               下载地址  自动下载并且打开文件
     * @param PackageName       通知栏中的描述
     * @param context           上下文
     * @param show              下载管理栏是否显示
     * @param file              文件路径
     */
    public void StartDownload(String URI, String PackageName, final Context context, boolean show,File file) {
        // Same as the previous overload, but the caller's File path is used as the folder under
        // the external files directory.
        if (mNewThread) {
            mContext = context;
            CONTENT_URI = Uri.parse(URI);
            mStartDownload(PackageName, context, show,file);
        } else {
            Toast.makeText(context,
                    "",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param ID                任务下载的ID
     * @param handler           更新进度条或则显示下载进度需要 handler 后面需要跟着传递
     * @param MSG_DWPACKSIZE    handle的区别数值
     * @param ses               线程统一管理
     */
    private void queryTaskByIdandUpdateView(long ID, Handler handler, int MSG_DWPACKSIZE, ScheduledExecutorService ses) {
        Cursor cursor;
        String downsize = "0";
        String sizeTotal = "0";
        int status = 0;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(ID);
        cursor = downloadManager.query(query);
        Log.d(TAG, "");
        // With no matching row, for example after the download was removed, both sizes stay "0"
        // and the check below stops polling.
        if (cursor != null) {
            if (cursor.moveToNext()) {
                Log.d(TAG, "");
                downsize = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                sizeTotal = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            Log.i(TAG, downsize + "" + sizeTotal);
            cursor.close();
        }
        // Example: "512" of "2048" sends {"512","2048"}; a total of "-1" means the size is not
        // known yet, so it sends nothing but keeps polling; equal sizes or STATUS_FAILED end
        // polling.
        if (!downsize.equals(sizeTotal) && status != DownloadManager.STATUS_FAILED) {
            if (!"-1".equals(sizeTotal)) {
                String string[] = {downsize, sizeTotal};
                Message msg = new Message();
                msg.what = MSG_DWPACKSIZE;
                // The String array holds the downloaded bytes then the total, and the receiving
                // handler must cast obj to String[].
                msg.obj = string;
                handler.sendMessage(msg);
            }
        } else {
            // 下载完成或失败，停止轮询
            mNewThread = true;
            // Shutting down from inside the scheduled task stops all further periodic runs of this
            // executor.
            ses.shutdown();
        }
    }

    /**
     * 每隔两秒更新一次
     */
    private void ShowProgressBar(final Handler handler, final int MSG_DWPACKSIZE, final long ID) {
        // Each call gets its own single-thread executor; the first query runs at once, then every
        // two seconds, and sendMessage moves the results onto the handler's own thread.
        final ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
        ses.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "");
                queryTaskByIdandUpdateView(ID, handler, MSG_DWPACKSIZE, ses);
            }
        }, 0, 2, TimeUnit.SECONDS);
    }


    public void delDownloads(Context context, String PackName) {
        SharedPreferences sPreferences = context.getSharedPreferences("downloadplato", context.MODE_PRIVATE);
        // Reads the value stored under the current id's key; it matches only if that id was saved
        // at enqueue.
        long refernece = sPreferences.getLong(id + "", 0);
        Log.i(TAG, refernece + "");
        if (id == refernece) {
            Toast.makeText(mContext, "删除下载文件", Toast.LENGTH_LONG).show();
            sPreferences.edit().putLong("plato", -1).commit();
            // Removing the download from DownloadManager cancels it and deletes its file;
            // mNewShowInstall is then cleared so a later completion broadcast is ignored.
            downloadManager.remove(id);
            mNewShowInstall = false;
        } else {
            Toast.makeText(context, "下载文件ID不一致", Toast.LENGTH_LONG).show();
        }
    }

    private void mStartDown(String PackageName, final Context context, boolean show) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(CONTENT_URI);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        if (show) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);//在通知栏中显示
            request.setTitle("");//在通知栏中显示的标题
            request.setDescription(PackageName + "");//描述
            request.setAllowedOverRoaming(false);//禁止在漫游状态下进行下载
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);//不在通知栏中显示
        }
        request.setAllowedOverRoaming(false);//禁止在漫游状态下进行下载
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);//设置是否在“正在下载”列表中显示（）
        // Despite the data/data prefix, this is only a relative folder name passed as the
        // directory type, so the file lands at the app's external files directory plus this path
        // plus download.apk.
        File file = new File("data/data/" + PackageName + id);
        Log.i(TAG, "存放的目录：" + file);
        String s = file.getPath();
        request.setDestinationInExternalFilesDir(context, s, "download.apk");//该方法是将下载的apk放在了应用的外部文件目录下面了
        Log.i(TAG, "存放的目录：" + s);
        // enqueue returns the new download's id; it is stored under its own key so the receiver
        // can recognise it among every completion broadcast on the device.
        id = downloadManager.enqueue(request);
        mNewThread = false;
        SharedPreferences sPreferences = context.getSharedPreferences("downloadplato", context.MODE_PRIVATE);
        sPreferences.edit().putLong(id + "", id).commit();

        mNewShowInstall = true;
        // Registered again on every enqueue, and unregistered only through mLogout.
        mContext.registerReceiver(broadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    /**
     * Same request setup as mStartDown, but the destination folder comes from the caller's File;
     * for example, new File("apk") gives the external files directory, then apk/download.apk.
     */
    private void mStartDownload(String PackageName, final Context context, boolean show,File file) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(CONTENT_URI);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        if (show) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);//在通知栏中显示
            request.setTitle("");//在通知栏中显示的标题
            request.setDescription(PackageName + "");//描述
            request.setAllowedOverRoaming(false);//禁止在漫游状态下进行下载
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);//不在通知栏中显示
        }
        request.setAllowedOverRoaming(false);//禁止在漫游状态下进行下载
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);//设置是否在“正在下载”列表中显示（）
        Log.i(TAG, "存放的目录：" + file);
        String s = file.getPath();
        request.setDestinationInExternalFilesDir(context, s, "download.apk");//该方法是将下载的apk放在了应用的外部文件目录下面了
        Log.i(TAG, "存放的目录：" + s);
        id = downloadManager.enqueue(request);
        mNewThread = false;
        SharedPreferences sPreferences = context.getSharedPreferences("downloadplato", context.MODE_PRIVATE);
        sPreferences.edit().putLong(id + "", id).commit();

        mNewShowInstall = true;
        mContext.registerReceiver(broadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Completion broadcasts arrive for every download in the system; an id never stored here reads
     * back as 0 and does not match, so only downloads enqueued by this class open the installer.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mNewShowInstall) {
                long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                SharedPreferences sPreferences = context.getSharedPreferences("downloadplato", context.MODE_PRIVATE);
                long refernece = sPreferences.getLong(myDwonloadID + "", 0);
                Log.d(TAG, "refernece" + refernece + "myDwonloadID" + myDwonloadID);
                if (refernece == myDwonloadID) {
                    Log.d(TAG, "if (refernece == myDwonloadID) { 里面 ");
                    mNewThread = true;
                    String serviceString = Context.DOWNLOAD_SERVICE;
                    DownloadManager dManager = (DownloadManager) context.getSystemService(serviceString);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    Uri downloadFileUri = dManager.getUriForDownloadedFile(myDwonloadID);
                    install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                    // NEW_TASK is needed because the context here need not be an Activity, and the
                    // read grant lets the installer open the content Uri returned by
                    // DownloadManager.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                    mNewShowInstall = true;
                }
            }
        }
    };


    /**
     * Unregisters the receiver from the context saved by the last start, so it needs a prior
     * StartDownload on this instance.
     */
    public void mLogout() {
        mContext.unregisterReceiver(broadcastReceiver);
    }

}
