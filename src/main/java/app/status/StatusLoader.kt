/*
 * Scans the status media of the app variant chosen in LuvAppPreferences and reports the result
 * through a StatusListener. All the work starts in the constructor: it signals the start, hands
 * any process-wide cached list to the listener, then launches an IO coroutine. On API 30 and later
 * the coroutine lists the document tree whose URI is saved for that variant. Below that it lists
 * one of two directories under external storage and measures each image or video. The result
 * becomes the new shared cache and is delivered, and an uncaught failure delivers the old cache
 * instead.
 */
package app.status

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import app.res.StatusPathStrings
import com.welvanor.luv.luv_globals.LuvGlobals
import com.welvanor.luv.luv_model.ModelSD
import com.welvanor.luv.luv_utils.LuvAppPreferences
import app.collections.sortFiles
import app.collections.updateStatusList
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each instance runs exactly one scan, started from init, and the class has no other methods, so a
 * fresh scan needs a new instance. The listener is called first on the constructing thread and
 * later on an IO worker thread, so anything in it that needs the main thread must post there
 * itself.
 */
class StatusLoader(
    mContext: Context,
    statusListener: StatusListener
) {
    /**
     * The scan appends to this list from the IO thread as it reads files. Listeners get a copy or
     * the shared cache, never this list, but updateStatusList is handed it directly.
     */
    var statuses = ArrayList<ModelSD>()
        private set
    private var backupStatuses = ArrayList<ModelSD>()
    var listener: StatusListener
        private set
    var context: Context
        private set
    private val job: Job

    /**
     * The fields are set before the callbacks because onLoadStarted and the cached delivery both
     * go through listener. Both callbacks fire before the coroutine is launched, so cached data
     * always reaches the listener before any scan result.
     */
    init {
        context = mContext
        listener = statusListener
        listener.onLoadStarted()
        statuses = ArrayList<ModelSD>()
        backupStatuses = ArrayList<ModelSD>()


        // An empty cache, as on the first load in a process, is not delivered here, so the
        // listener hears nothing until the scan finishes. When it is delivered, the listener gets
        // the shared cache object itself, not a copy.
        if (cachedStatuses.isNotEmpty()
        ) {
            listener.onStatusesLoaded(cachedStatuses)
        }
        // Each loader makes a new scope with no parent, and nothing in this class cancels the job,
        // so a scan runs to its end once started. The single try wraps the whole scan, so a
        // failure outside the per-file catches drops every entry found so far.
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // From API 30 (R) the scan reads through the Storage Access Framework, using a
                // tree URI stored in preferences. Older versions read plain file paths under
                // external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    var treeUri = ""
                    // Any current value other than whatsAppName and businessWhatsAppName falls
                    // through to getGBWAUri.
                    if (LuvAppPreferences.getCurrentWhatsApp(context) == LuvGlobals.whatsAppName) {
                        treeUri = LuvAppPreferences.getWAUri(context);
                    } else if (LuvAppPreferences.getCurrentWhatsApp(context) == LuvGlobals.businessWhatsAppName) {
                        treeUri = LuvAppPreferences.getBWAUri(context);
                    } else {
                        treeUri = LuvAppPreferences.getGBWAUri(context);
                    }
                    val documentFile =
                        DocumentFile.fromTreeUri(context, Uri.parse(treeUri))
                    // If fromTreeUri returns null, the !! throws and the outer catch ends the load
                    // with the cached list.
                    val treeFiles = documentFile!!.listFiles()
                    // The count is the raw listing size minus one, taken before the .nomedia
                    // filter. So 12 entries report 11 and an empty tree reports -1, and the count
                    // need not match the number of statuses added.
                    listener.onCountChanged(treeFiles.size - 1)
                    // The result of sortFiles is discarded, and the loop below reads treeFiles
                    // itself.
                    sortFiles(treeFiles)
                    for (file in treeFiles) {
                        // The match uses contains, so any name with .nomedia anywhere in it is
                        // dropped. There is no type filter on this path, so every other entry,
                        // subfolders included, becomes a status. A null name makes the !! throw,
                        // which ends the whole scan in the outer catch rather than skipping one
                        // entry.
                        if (!file.name!!.contains(".nomedia")) {
                            // The tree URI string goes in the path slot. The constants 9 and 6 sit
                            // where the file branches pass measured dimensions, and no file is
                            // opened or measured on this path.
                            val modelStatus = ModelSD(
                                "whatsapp",
                                file.name,
                                file.uri.toString(),
                                9,
                                6
                            )
                            // This path makes no updateStatusList call, unlike the video paths of
                            // the whatsAppName branch and the last file branch.
                            statuses.add(modelStatus)

                        }
                    }
                } else {
                    // Below API 30 the three branches have one shape. They differ only in the
                    // StatusPathStrings directories they read and in whether videos trigger
                    // updateStatusList.
                    if (LuvAppPreferences.getCurrentWhatsApp(context) == LuvGlobals.whatsAppName) {
                        val separator = File.separator
                        // Paths are built as the external storage root, a separator, the directory
                        // resource and a separator. A File is always assigned here, so the !!
                        // below cannot throw.
                        var mediaFiles: File? = File(
                            Environment.getExternalStorageDirectory()
                                .toString() + separator + context.resources.getString(
                                StatusPathStrings.whatsAppStatusDir
                            ) +
                                    separator
                        )
                        // If the primary directory is missing, the alternative one is used,
                        // whether or not it exists.
                        if (!mediaFiles!!.exists()) {
                            mediaFiles = File(
                                Environment.getExternalStorageDirectory()
                                    .toString() + separator + context.resources.getString(
                                    StatusPathStrings.whatsAppStatusDirAlt
                                ) +
                                        separator
                            )
                        }

                        var statusFiles: Array<File>? =
                            null
                        // If neither directory exists the branch does nothing: onCountChanged is
                        // never called and statuses stays empty. The scan then delivers an empty
                        // list, and a non-empty cache is replaced by it.
                        if (mediaFiles.exists()) {
                            statusFiles = mediaFiles.listFiles()
                            // A primary directory that exists but lists as null or empty falls
                            // back to listing the alternative one. When the alternative was
                            // already chosen above, the same directory is simply listed a second
                            // time.
                            if (statusFiles == null || statusFiles.size <= 0) {
                                statusFiles = File(
                                    Environment.getExternalStorageDirectory()
                                        .toString() + separator + context.resources.getString(
                                        StatusPathStrings.whatsAppStatusDirAlt
                                    ) +
                                            separator
                                ).listFiles()
                            }
                            if (statusFiles != null) {
                                // As on the tree path, the count is the raw size minus one, before
                                // any type filter, so 5 files of which 2 are media report 4.
                                listener.onCountChanged(statusFiles.size - 1)
                            }



                            // An exception while reading one file skips only that file.
                            try {
                                // A null or empty listing adds nothing and leads to the same empty
                                // result as a missing directory.
                                if (statusFiles == null || statusFiles.size <= 0) {
                                } else {
                                    if (statusFiles.isNotEmpty()) {
                                        sortFiles(statusFiles)
                                    }
                                    for (statusFile in statusFiles) {
                                        try {
                                        var width = 0
                                        var height = 0
                                        val fileName = statusFile.name
                                        // The type test uses contains on the whole name, so
                                        // photo.jpg.bak counts as an image and clip.mp4.tmp as a
                                        // video. A name matching none of the five extensions is
                                        // skipped by continue.
                                        if (!fileName.contains(".jpg") && !fileName.contains(".png") && !fileName.contains(
                                                ".gif"
                                            )
                                        ) {
                                            if (!fileName.contains(".mp4") && !fileName.contains(".3gp")) {
                                                continue
                                            }
                                            // If width, height or rotation metadata is missing,
                                            // extractMetadata returns null and the !! throws,
                                            // which skips this file.
                                            val retriever = MediaMetadataRetriever()
                                            try {
                                            retriever.setDataSource(statusFile.absolutePath)
                                            width =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                                                    .toInt()
                                            height =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                                                    .toInt()
                                            // A rotation value that is not a number makes toInt
                                            // throw, which skips this file like missing metadata
                                            // does.
                                            val orientation = retriever.extractMetadata(
                                                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                                            )!!.toInt()
                                            // A rotation of 90 or 270 swaps the stored frame size
                                            // to the displayed size. For example, a 1920 by 1080
                                            // frame with rotation 90 ends as width 1080 and height
                                            // 1920.
                                            if (orientation == 90 || orientation == 270) {
                                                val temp = width
                                                width = height
                                                height = temp
                                            }
                                            // The arguments go in as height then width, the same
                                            // order the image path produces from its crossed
                                            // variables. Continuing the example, the call passes
                                            // 1920, 1080.
                                            val modelStatus = ModelSD(
                                                "whatsapp",
                                                statusFile.name,
                                                statusFile.absolutePath, height, width
                                            )
                                            statuses.add(modelStatus)
                                            // The live list, not a copy, is handed to
                                            // updateStatusList after each video is added. Images
                                            // on this branch do not trigger the call.
                                            updateStatusList(statuses)
                                            } finally {
                                                // The retriever is released in finally, so it is
                                                // freed even when setDataSource, a !! or toInt
                                                // throws and the file is skipped.
                                                retriever.release()
                                            }

                                        } else {
                                            val options =
                                                BitmapFactory.Options()
                                            // Bounds-only decoding reads the header and fills
                                            // outWidth and outHeight without allocating pixels,
                                            // and decodeFile then returns null, which is ignored.
                                            // A file that cannot be decoded leaves both sizes at
                                            // -1 and is still added.
                                            options.inJustDecodeBounds = true
                                            BitmapFactory.decodeFile(
                                                statusFile.absolutePath,
                                                options
                                            )
                                            // The variables are crossed, with width holding
                                            // outHeight, so the model gets the image's height then
                                            // width. A picture 1080 wide and 1920 high passes
                                            // 1920, 1080, which matches the video path's order.
                                            width = options.outHeight
                                            height = options.outWidth
                                            val modelStatus = ModelSD(
                                                "whatsapp",
                                                statusFile.name,
                                                statusFile.absolutePath, width, height
                                            )
                                            statuses.add(modelStatus)
                                        }
                                        } catch (ignored: Exception) {
                                        }
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                    } else if (LuvAppPreferences.getCurrentWhatsApp(context) == LuvGlobals.businessWhatsAppName) {
                        // Mirrors the whatsAppName branch with the businessStatusDir pair of
                        // directories.
                        val separator = File.separator
                        var mediaFiles: File? = File(
                            Environment.getExternalStorageDirectory()
                                .toString() + separator + context.resources.getString(
                                StatusPathStrings.businessStatusDir
                            ) +
                                    separator
                        )
                        if (!mediaFiles!!.exists()) {
                            mediaFiles = File(
                                Environment.getExternalStorageDirectory()
                                    .toString() + separator + context.resources.getString(
                                    StatusPathStrings.businessStatusDirAlt
                                ) +
                                        separator
                            )
                        }

                        var statusFiles: Array<File>? =
                            null
                        if (mediaFiles.exists()) {
                            statusFiles = mediaFiles.listFiles()
                            if (statusFiles == null || statusFiles.size <= 0) {
                                statusFiles = File(
                                    Environment.getExternalStorageDirectory()
                                        .toString() + separator + context.resources.getString(
                                        StatusPathStrings.businessStatusDirAlt
                                    ) +
                                            separator
                                ).listFiles()
                            }
                            if (statusFiles != null) {
                                listener.onCountChanged(statusFiles.size - 1)
                            }



                            try {
                                if (statusFiles == null || statusFiles.size <= 0) {
                                } else {
                                    if (statusFiles.isNotEmpty()) {
                                        sortFiles(statusFiles)
                                    }
                                    for (statusFile in statusFiles) {
                                        try {
                                        var width = 0
                                        var height = 0
                                        val fileName = statusFile.name
                                        if (!fileName.contains(".jpg") && !fileName.contains(".png") && !fileName.contains(
                                                ".gif"
                                            )
                                        ) {
                                            if (!fileName.contains(".mp4") && !fileName.contains(".3gp")) {
                                                continue
                                            }
                                            val retriever = MediaMetadataRetriever()
                                            try {
                                            retriever.setDataSource(statusFile.absolutePath)
                                            width =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                                                    .toInt()
                                            height =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                                                    .toInt()
                                            val orientation = retriever.extractMetadata(
                                                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                                            )!!.toInt()
                                            if (orientation == 90 || orientation == 270) {
                                                val temp = width
                                                width = height
                                                height = temp
                                            }
                                            val modelStatus = ModelSD(
                                                "whatsapp",
                                                statusFile.name,
                                                statusFile.absolutePath, height, width
                                            )
                                            // Unlike the other two file branches, this one makes
                                            // no updateStatusList call after a video is added.
                                            statuses.add(modelStatus)
                                            } finally {
                                                retriever.release()
                                            }

                                        } else {
                                            val options =
                                                BitmapFactory.Options()
                                            options.inJustDecodeBounds = true
                                            BitmapFactory.decodeFile(
                                                statusFile.absolutePath,
                                                options
                                            )
                                            width = options.outHeight
                                            height = options.outWidth
                                            val modelStatus = ModelSD(
                                                "whatsapp",
                                                statusFile.name,
                                                statusFile.absolutePath, width, height
                                            )
                                            statuses.add(modelStatus)
                                        }
                                        } catch (ignored: Exception) {
                                        }
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                    }else {
                        // Any current value other than the two names lands here and reads the
                        // gbStatusDir pair. Otherwise it matches the whatsAppName branch,
                        // including the updateStatusList call for videos.
                        val separator = File.separator
                        var mediaFiles: File? = File(
                            Environment.getExternalStorageDirectory()
                                .toString() + separator + context.resources.getString(
                                StatusPathStrings.gbStatusDir
                            ) +
                                    separator
                        )
                        if (!mediaFiles!!.exists()) {
                            mediaFiles = File(
                                Environment.getExternalStorageDirectory()
                                    .toString() + separator + context.resources.getString(
                                    StatusPathStrings.gbStatusDirAlt
                                ) +
                                        separator
                            )
                        }

                        var statusFiles: Array<File>? =
                            null
                        if (mediaFiles.exists()) {
                            statusFiles = mediaFiles.listFiles()
                            if (statusFiles == null || statusFiles.size <= 0) {
                                statusFiles = File(
                                    Environment.getExternalStorageDirectory()
                                        .toString() + separator + context.resources.getString(
                                        StatusPathStrings.gbStatusDirAlt
                                    ) +
                                            separator
                                ).listFiles()
                            }
                            if (statusFiles != null) {
                                listener.onCountChanged(statusFiles.size - 1)
                            }



                            try {
                                if (statusFiles == null || statusFiles.size <= 0) {
                                } else {
                                    if (statusFiles.isNotEmpty()) {
                                        sortFiles(statusFiles)
                                    }
                                    for (statusFile in statusFiles) {
                                        try {
                                        var width = 0
                                        var height = 0
                                        val fileName = statusFile.name
                                        if (!fileName.contains(".jpg") && !fileName.contains(".png") && !fileName.contains(
                                                ".gif"
                                            )
                                        ) {
                                            if (!fileName.contains(".mp4") && !fileName.contains(".3gp")) {
                                                continue
                                            }
                                            val retriever = MediaMetadataRetriever()
                                            try {
                                            retriever.setDataSource(statusFile.absolutePath)
                                            width =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                                                    .toInt()
                                            height =
                                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                                                    .toInt()
                                            val orientation = retriever.extractMetadata(
                                                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                                            )!!.toInt()
                                            if (orientation == 90 || orientation == 270) {
                                                val temp = width
                                                width = height
                                                height = temp
                                            }
                                            val modelStatus = ModelSD(
                                                "whatsapp",
                                                statusFile.name,
                                                statusFile.absolutePath, height, width
                                            )
                                            statuses.add(modelStatus)
                                            updateStatusList(statuses)
                                            } finally {
                                                retriever.release()
                                            }

                                        } else {
                                            val options =
                                                BitmapFactory.Options()
                                            options.inJustDecodeBounds = true
                                            BitmapFactory.decodeFile(
                                                statusFile.absolutePath,
                                                options
                                            )
                                            width = options.outHeight
                                            height = options.outWidth
                                            val modelStatus = ModelSD(
                                                "whatsapp",
                                                statusFile.name,
                                                statusFile.absolutePath, width, height
                                            )
                                            statuses.add(modelStatus)
                                        }
                                        } catch (ignored: Exception) {
                                        }
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        }

                    }
                }


                // ModelSD has no equals, so a scan that found entries always differs from the cache
                // and replaces it; only two empty lists compare equal.
                if (statuses != cachedStatuses) {
                    Log.e("newStatusList", "size" + statuses.size.toString())
                    Log.e("newStatusList", "sizess" + cachedStatuses.size.toString())
                    // One copy serves as both the new cache and the delivered list. A listener
                    // that changes it therefore also changes what later loaders hand out first
                    // from init.
                    val snapshot = ArrayList(statuses)
                    // The volatile write makes the new reference visible to loaders on other
                    // threads, and code that already holds the old list keeps it unchanged.
                    cachedStatuses = snapshot
                    // The listener receives a new list that later scans do not change.
                    listener.onStatusesLoaded(snapshot)
                    Log.e("newStatusListss", "change" + cachedStatuses.size.toString())
                } else {
                    // When both lists are empty, an empty list is still delivered.
                    if (statuses.isEmpty()) {
                        Log.e("newStatusListss", "notchange" + cachedStatuses.size.toString())
                        // This delivers the shared cache object, not a copy. When the two lists
                        // are equal but not empty, the scan delivers nothing at all.
                        listener.onStatusesLoaded(cachedStatuses)
                    }
                }


            } catch (e: Exception) {
                // Any exception that reaches here, including the NullPointerException from a !! on
                // a missing tree or name, ends the scan without updating the cache, and the cached
                // list is delivered instead.
                Log.e("Exception", "--->error" + e.message)
                // Entries gathered before the failure are discarded, and the listener gets the
                // shared cache object, which may be empty.
                listener.onStatusesLoaded(cachedStatuses)
            }

        }
    }

    companion object {
        /**
         * Shared by every loader for the life of the process. Each finished scan replaces it with
         * a new list unless both are empty.
         */
        @Volatile
        var cachedStatuses = ArrayList<ModelSD>()
            /**
             * Only StatusLoader can replace the cache, while other code can only read it.
             */
            private set
    }
    /**
     * onLoadStarted comes first, on the constructing thread. onCountChanged comes at most once,
     * from the IO thread, and can be -1. onStatusesLoaded can come once from the constructing
     * thread with the cache and again from the IO thread with the result.
     */
    interface StatusListener {
        fun onLoadStarted()
        fun onStatusesLoaded(statuses: ArrayList<ModelSD>)
        fun onCountChanged(count: Int)
    }

}
