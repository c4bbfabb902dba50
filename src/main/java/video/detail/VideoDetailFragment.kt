/*
 * Plays one video item in a looping ExoPlayer that reads through a disk cache, and lets the user
 * save the item to the download directory or share the saved file. Save and share clicks set
 * pendingAction and go through startDownload, which checks the premium flag, the ad and purchase
 * preferences, and the runtime permissions (request code 1234). When everything passes,
 * downloadWithPermissions hands off to downloadVideo; a locked premium item instead gets the
 * rewarded-ad dialog or the subscription plans. downloadVideo drives PRDownloader, a modal
 * progress dialog and an optional notification, and onDownloadProgress, onDownloadComplete and
 * onDownloadFailed update that notification through the shared notificationId and
 * notificationBuilder. A rewarded ad or a purchase ends in a success animation that restarts the
 * download. The secondary constructor must be used, because it supplies the item, the activity and
 * the prepared player that the rest of the code reads.
 */
package video.detail

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.databinding.AbstractCardItemBinding
import app.databinding.GridBindingBase
import app.databinding.LottieCardBinding3
import app.databinding.LottieLayoutBinding
import app.databinding.PurchaseBaseBinding
import app.res.R
import helpers.BillingHelper as BillingManager
import app.util.VideoCacheHolder
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.welvanor.luv.fourKModule.model.DownloadTemplate
import com.welvanor.luv.luv_activity.LuvMainActivity
import com.welvanor.luv.luv_globals.LuvGlobals
import com.welvanor.luv.luv_utils.LuvAppPreferences
import com.welvanor.luv.luvretrofit.LuvRetrofitClient
import com.welvanor.luv.luvretrofit.LuvRetrofitInterfaces
import java.io.File
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

/**
 * The fields below are mutable state shared by the click handlers, the ad callbacks, the download
 * listener and the animation listeners. Most of those callbacks only check that mContext is not
 * finishing before touching it.
 */
class VideoDetailFragment() : Fragment() {
    /**
     * Gates every notification update. While false, the progress, completion and failure paths
     * cancel the notification instead of updating it, and the download listener finishes a pending
     * share or save itself.
     */
    private var notificationsAllowed: Boolean = false
    private var player: ExoPlayer? = null
    private var playerListener: Player.Listener? = null

    /**
     * URL last given to the player; resumeVideo reloads it when it has to build a new player.
     */
    private var linkUrl: String? = null
    /**
     * Set in onPause and cleared in onResume. While it is false, the buffering handler turns
     * playWhenReady back on.
     */
    private var paused = false
    /**
     * Binding for row_video, created in onCreateView. Many methods dereference it with !!, so they
     * need the view to exist first.
     */
    var mBinding: LottieCardBinding3? = null
        private set
    private var rewardBinding: AbstractCardItemBinding? = null
    private var rewardDialog: Dialog? = null
    /**
     * True when the user tapped watch before an ad had loaded. onAdReady then shows the ad as soon
     * as it arrives, and a later tap after a failed load takes the fallback branch in
     * onWatchAdClick.
     */
    var rewardPending: Boolean = false
    /**
     * Set when a rewarded ad grants its reward or the success animation ends. isVideoAvailable
     * then lets a locked premium item download even though no file exists yet.
     */
    var rewardEarned: Boolean = false
    /**
     * Set after a download completes. Together with downloading it sends downloadWithPermissions
     * into the branch that looks for the file again before acting.
     */
    var downloadStarted: Boolean = false
    /**
     * Set when a transfer is started, and cleared on completion and on cancel.
     */
    var downloading: Boolean = false
    /**
     * After a completed download this is true only when notificationsAllowed is set; a failure
     * resets it to false.
     */
    var downloadSucceeded = false
    /**
     * Set by onSaveClick. After a purchase, the success dialog retries the save when this is set,
     * then clears it.
     */
    private var saveRequested = false

    /**
     * Layout of the modal progress dialog, inflated in onCreateView; downloadVideo and the
     * listeners update its bar.
     */
    private var progressBinding: GridBindingBase? = null
    private var progressDialog: Dialog? = null
    var notificationBuilder: NotificationCompat.Builder? = null
        private set
    var notificationManager: NotificationManagerCompat? = null
        private set
    /**
     * Used both as the notification id and as the PendingIntent request code, so every progress,
     * completion, failure and cancel update replaces the same notification.
     */
    var notificationId = 1101
        private set

    /**
     * Selects the branch in resumePlayback: "back" finishes the activity, "rewardedadshow" plays
     * the reward success animation, and any other value does nothing.
     */
    var navigationTarget = ""
    /**
     * While true, onResume leaves playback alone and the purchase success dialog does not restart
     * a save.
     */
    private var adShowing = false
    /**
     * While true, the end of the reward animation does not start the download.
     */
    private var loadFailed = false
    /**
     * The item shown. It is null with the no-argument constructor, and then onCreateView only
     * inflates the layout.
     */
    private var data: DownloadTemplate? = null
    /**
     * Hosting activity passed to the constructor; most paths dereference it with !!.
     */
    private var mContext: Activity? = null
    /**
     * Where the saved file is expected: the download directory plus the video name. It is set in
     * onCreateView and again after a completed download.
     */
    private var filePath = ""
    private var rewardedAd: RewardedAd? = null
    private var billingManager: BillingManager? = null
    /**
     * When true and the activity is the task root, "back" opens LuvMainActivity before finishing.
     */
    private var finishOnBack = false
    /**
     * "share", "save" or empty. It records what the current download is for; shareVideo and the
     * end of a download clear it.
     */
    private var pendingAction = ""

    /**
     * Stores the item and the activity, creates the billing helper and prepares the player at
     * once, before any view exists. The context must be an Activity, otherwise the cast throws.
     */
    constructor(modelVideoList: DownloadTemplate, mContext: Context) : this() {
        data = modelVideoList
        this.mContext = mContext as Activity
        billingManager = BillingManager(mContext)
        setupPlayerAndStatus()
    }

    /**
     * Loads a rewarded ad using the unit id from resources. The callback stores the ad in
     * rewardedAd and shows it at once only if the user is already waiting for it. The fragment
     * must be attached, because requireActivity is called here.
     */
    private fun loadRewardAd() {
        RewardedAd.load(
            requireActivity(),
            requireActivity().resources.getString(R.string.rewarded_ad_id),
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                // Runs on the UI thread after a load. If the user is already waiting, it closes
                // the reward dialog, clears the flag and shows the ad with RewardAdLoadCallback.
                // The reward lambda sets rewardEarned, which that callback then reads on dismiss.
                private fun onAdReady(instance: VideoDetailFragment) {
                    instance.mBinding!!.progressBar.visibility = View.GONE
                    if (instance.rewardPending) {
                        if (instance.rewardDialog != null && instance.rewardDialog!!.isShowing && !instance.mContext!!.isFinishing) {
                            instance.rewardDialog!!.dismiss()
                        }
                        instance.rewardPending = false
                        instance.rewardedAd?.setFullScreenContentCallback(RewardAdLoadCallback(instance))
                        instance.rewardedAd?.show(
                            instance.requireActivity()
                        ) {
                            instance.rewardEarned = true
                        }
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The ad is dropped and the watch button is enabled again. rewardPending
                    // stays set, so onWatchAdClick's second branch decides what happens on the
                    // next tap.
                    rewardedAd = null
                    rewardBinding?.panelContent?.isEnabled = true
                    rewardBinding?.progressBar?.visibility = View.GONE
                }

                // The ad is stored even when the activity is finishing; only the UI step is
                // skipped in that case.
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    if (!mContext!!.isFinishing) {
                        mContext!!.runOnUiThread {
                            onAdReady(this@VideoDetailFragment)
                        }
                    }
                }
            })
    }

    /**
     * A premium item counts as available once the reward has been earned or the file already
     * exists at filePath, so an earned reward lets the download go ahead.
     */
    private val isVideoAvailable: Boolean
        get() {

            val file =  File(filePath)
            return rewardEarned || file.exists()
        }
    /**
     * Checks only the file at filePath and ignores any reward.
     */
    private val isVideoDownloaded: Boolean
        get() {

            val file =  File(filePath)
            return file.exists()
        }

    /**
     * Shares the saved file through the FileProvider authority packageName + ".provider" and
     * starts the chooser on the activity with request code 100. A missing file shows a toast and
     * stops. pendingAction is cleared first, so on returning from the chooser resumeVideo resumes
     * playback.
     */
    private fun shareVideo() {
        pendingAction = ""
        var file = File(LuvGlobals.getDownloadDir(mContext) + data?.getVideoName())
        Log.d("checkfilepath", "" + file.path)
        if (!file.exists()) {
            Toast.makeText(mContext, "file not found", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent()
        intent.type = "video/*"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Sharing by " + requireActivity().getString(R.string.app_name)
        )
        intent.putExtra(Intent.EXTRA_TEXT, LuvGlobals.getShareText(mContext))
        intent.action = Intent.ACTION_SEND
        val contentUri = FileProvider.getUriForFile(
            mContext!!,
            mContext!!.packageName + ".provider",
            file
        )

        intent.putExtra(
            Intent.EXTRA_STREAM,
            contentUri
        )
        mContext!!.startActivityForResult(
            Intent.createChooser(
                intent,
                requireActivity().getString(R.string.app_name)
            ), 100
        )
    }

    /**
     * Registers a low-importance channel named after the app and returns a builder bound to it.
     * NotificationChannel needs API 26, and registering an existing id again is allowed, so
     * calling this for every download is harmless.
     */
    private fun createDownloadNotification(channelId: String): NotificationCompat.Builder {
        val channelName = requireActivity().getString(R.string.app_name)
        val notificationChannel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        notificationChannel.lightColor = Color.RED
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service =
            mContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(notificationChannel)
        return NotificationCompat.Builder(mContext!!, channelId)
    }

    /**
     * Delegates to resumePlayback, so what happens depends on the navigationTarget the caller set
     * just before.
     */
    private fun onBackPress() {
        resumePlayback()
    }

    /**
     * Entry point for save and share. It pauses playback, then branches on the premium flag. A
     * locked premium item (ads on, not purchased) needs permissions first, then either the reward
     * dialog or the download. An unlocked premium item needs only the permissions. A free item
     * first checks whether the file is already on disk.
     */
    private fun startDownload() {
        setPlaybackState(false)
        LuvGlobals.playSound(mContext, R.raw.click)
        // The flag is compared as text; only "1" counts as premium.
        if (data!!.getIsPremium().equals("1")) {
            val adShow: Boolean = LuvAppPreferences.isAdShow(mContext)
            if (adShow && !LuvAppPreferences.isPurchased(mContext)) {
                if (!hasPermissions(*LuvGlobals.permissions())) {
                    // Permissions are requested through this fragment with request code 1234,
                    // which onRequestPermissionsResult matches.
                    requestPermissions(
                        LuvGlobals.permissions(),
                        1234
                    )
                } else if (!isVideoAvailable) {
                    showRewardDialog()
                } else {
                    downloadWithPermissions()
                }
            } else {
                if (!hasPermissions(*LuvGlobals.permissions())) {
                    requestPermissions(
                        LuvGlobals.permissions(),
                        1234
                    )
                } else {
                    downloadWithPermissions()
                }
            }
        } else {

            // A free item already on disk: share reuses the file (or downloads again if it is
            // missing at the share path), and save shows the "Already downloaded!" banner and
            // resumes playback.
            if (isVideoDownloaded) {
                if (pendingAction == "share") {
                    val outputFile = File( LuvGlobals.getDownloadDir(mContext) + data?.getVideoName())
                    // This path equals filePath once onCreateView has set it.
                    if (outputFile.exists()) {
                        shareVideo();
                    } else {
                        downloading = true
                        val url = data!!.getVideo()
                        val videoName = data!!.getVideoName()
                        downloadVideo(url, videoName)
                    }
                } else {
                    mBinding!!.textView.text = "Already downloaded!"
                    mBinding!!.textView.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext!!, R.color.already_downloaded
                        )
                    )
                    slideUp(mBinding!!.textView)
                    setPlaybackState(true)
                }
            } else {
                if (!hasPermissions(*LuvGlobals.permissions())) {
                    requestPermissions(
                        LuvGlobals.permissions(),
                        1234
                    )
                } else {
                    downloadWithPermissions()
                }
            }
        }
    }

    /**
     * Moves the view down by its own height over 500 ms. fillAfter keeps it at the end position,
     * while its visibility stays VISIBLE.
     */
    private fun slideDown(view: View) {
        view.visibility = View.VISIBLE
        val animate = TranslateAnimation(
            0f,
            0f,
            0f,  // fromYDelta
            view.height.toFloat()
        )  // toYDelta
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    // Slides the view in from below, then slides it out again after 1.5 s
    private fun slideUp(view: View) {
        // view.height is 0 before the view has been laid out, and then neither this animation nor
        // slideDown moves it.
        view.visibility = View.VISIBLE
        val animate = TranslateAnimation(
            0f,
            0f,
            view.height.toFloat(),  // fromYDelta
            0f
        )  // toYDelta
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
        // Handler() with no argument binds to the calling thread's looper, so this must run on a
        // thread that has one, such as the UI thread.
        Handler().postDelayed({
            slideDown(view)
        }, 1500)
    }

    /**
     * The target is getDownloadDir + fileName, the same path filePath and the
     * share code use. The progress dialog and the optional notification are set up before the
     * transfer starts.
     */
    private fun downloadVideo(url: String, fileName: String) {
        Log.e("checkdirectory", url)
        // Tapping the notification reopens the same activity class with the item serialized as
        // JSON and a download-notification flag. SINGLE_TOP together with CLEAR_TOP reuses an
        // existing instance instead of stacking a new one.
        val resultIntent = Intent(mContext, mContext!!.javaClass)
        resultIntent.putExtra("video_object", Gson().toJson(data))
        resultIntent.putExtra("isDownloadNotification", true)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // From Android 12 a PendingIntent must state its mutability. FLAG_CANCEL_CURRENT replaces
        // any earlier intent with the same request code, which here is notificationId.
        val pendingFlags = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            else -> PendingIntent.FLAG_CANCEL_CURRENT
        }

        val pendingIntent = PendingIntent.getActivity(
            mContext,
            notificationId,
            resultIntent,
            pendingFlags
        )

        // The builder and manager are kept in fields because the progress, completion, failure and
        // cancel paths all rebuild this same notification.
        notificationManager = NotificationManagerCompat.from(mContext!!)
        notificationBuilder = createDownloadNotification("downloader_channel")
        notificationBuilder?.setContentIntent(pendingIntent)

        notificationBuilder?.setOngoing(true)
        notificationBuilder?.setColor(resources.getColor(R.color.notification_color))
        notificationBuilder?.setAutoCancel(false)
        notificationBuilder?.setSmallIcon(android.R.drawable.stat_sys_download)
        notificationBuilder?.setContentTitle("Downloading")
        notificationBuilder?.setContentText("0%")
        notificationBuilder?.setProgress(100, 0, false)

        // The initial 0% notification is posted only when POST_NOTIFICATIONS is granted and
        // notificationsAllowed is set.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED && notificationsAllowed
        ) {
            notificationManager?.notify(notificationId, notificationBuilder!!.build())
        }
        setPlaybackState(false)
        progressBinding?.frameSecond?.visibility = View.GONE
        if (!requireActivity().isFinishing) {
            progressDialog?.show()
        }
        // After one second the bar is set to 5. onDownloadProgress writes only values above 5, so
        // at 3% the bar still shows 5.
        val handler = Handler()
        handler.postDelayed({
            progressBinding?.progressBar?.progress = 5
        }, 1000)
        setPlaybackState(false)
        Log.e("checkdirectory", LuvGlobals.getDownloadDir(mContext) + fileName)
        // Downloads into the download directory under fileName. The start/resume listener pauses
        // the player again, and each progress event goes to onDownloadProgress.
        PRDownloader.download(url, LuvGlobals.getDownloadDir(mContext), fileName)
            .build()
            .setOnStartOrResumeListener { pausePlayer() }
            .setOnProgressListener { progress: Progress -> onDownloadProgress(progress) }
            .start(object : OnDownloadListener {
                // Resumes playback first and returns early if the activity is finishing. Otherwise
                // it records filePath, marks the item downloaded, finishes a pending share or save
                // when notifications are off, scans the file, closes the dialog, updates the
                // notification and reports the download to the server. Any exception clears
                // pendingAction and is only printed.
                override fun onDownloadComplete() {
                    setPlaybackState(true)
                    if (requireActivity().isFinishing) return
                    try {
                        if (progressBinding != null) {
                            progressBinding?.progressBar?.progress = 0
                        }

                        val file = File(
                            LuvGlobals.getDownloadDir(mContext) + data?.getVideoName()
                        )
                        // filePath changes only when the file is really there.
                        if (file.exists()) {
                            filePath = file.path
                        }
                        downloadStarted = true
                        downloading = false
                        mBinding?.imageFour?.setImageResource(R.drawable.ic_downloaded)
                        // With notifications off, the pending action is finished here: share opens
                        // the chooser, and save only resumes playback.
                        if (!notificationsAllowed) {
                            Log.d("strDownloadType", "" + pendingAction)

                            downloadSucceeded =
                                false
                            if (pendingAction == "share") {
                                shareVideo()
                            } else {
                                if (pendingAction == "save") {
                                    setPlaybackState(true)
                                }
                            }
                        } else {
                            downloadSucceeded = true
                        }
                        LuvGlobals.scanFile(
                            mContext,
                            File(
                                (LuvGlobals.getDownloadDir(mContext)
                                        + data?.getVideoName())
                            )
                        )
                        if (progressDialog != null) {
                            if (progressDialog?.isShowing == true && !requireActivity().isFinishing) {
                                progressDialog?.dismiss()
                            }
                        }
                        if (!mContext!!.isFinishing) {
                            requireActivity().runOnUiThread {
                                // Qualified with the fragment, because an unqualified call inside
                                // this listener object would call the listener's own
                                // onDownloadComplete.
                                this@VideoDetailFragment.onDownloadComplete()
                            }
                        }
                        // Reports the finished download under the item id. pendingAction is
                        // cleared only afterwards, so the share branch above could still see it.
                        val id = data!!.getId()
                        sendIncrement(id.toInt())
                        pendingAction = ""
                    } catch (e: Exception) {
                        pendingAction = ""
                        e.printStackTrace()
                    }
                }

                // Clears the pending action and, while the activity is alive, shows the failure
                // state on the UI thread.
                override fun onError(error: Error) {
                    pendingAction = ""
                    if (!mContext!!.isFinishing) {
                        requireActivity().runOnUiThread {
                            onDownloadFailed()
                        }
                    }
                }
            })

        // The cancel button stops the transfer through PRDownloader.cancelAll and resets the bar
        // to 0. It posts a final "cancel" notification and then removes it straight away.
        progressBinding?.layoutFour?.setOnClickListener {
            if (!requireActivity().isFinishing) {
                progressDialog?.dismiss()
            }
            // Clearing downloading lets the next tap start a fresh transfer; downloadStarted keeps
            // its value.
            downloading = false
            Toast.makeText(
                mContext,
                requireActivity().getString(R.string.download_cancelled),
                Toast.LENGTH_SHORT
            ).show()
            setPlaybackState(true)
            if (progressBinding != null) {
                progressBinding?.progressBar?.progress = 0
            }
            PRDownloader.cancelAll()
            notificationBuilder?.setOngoing(false)
            notificationBuilder?.setAutoCancel(true)
            notificationBuilder?.setContentTitle("Downloading Cancel")
            notificationBuilder?.setContentText("")
            notificationBuilder?.setProgress(0, 0, false)
            notificationManager?.notify(
                notificationId,
                notificationBuilder!!.build()
            )
            notificationManager?.cancel(notificationId)
        }

    }

    /**
     * Turns the ongoing progress notification into a dismissable "Download Complete" one under the
     * same id, or removes it when notifications are not allowed.
     */
    private fun onDownloadComplete() {
        if (notificationsAllowed) {

            notificationBuilder?.setSmallIcon(R.drawable.ic_download_complete)
            notificationBuilder?.setColor(resources.getColor(R.color.download_complete))
            notificationBuilder?.setOngoing(false)
            notificationBuilder?.setAutoCancel(true)
            notificationBuilder?.setContentTitle("Download Complete")
            notificationBuilder?.setContentText("")
            notificationBuilder?.setProgress(0, 0, false)
            notificationManager?.notify(
                notificationId,
                notificationBuilder!!.build()
            )
        } else {
            notificationManager?.cancel(notificationId)
        }
    }

    /**
     * Resets the bar, turns the notification into a dismissable failure one or removes it, resumes
     * playback, shows a toast and closes the progress dialog if it is still showing.
     */
    private fun onDownloadFailed() {
        if (progressBinding != null) {
            progressBinding?.progressBar?.progress = 0
        }
        if (notificationsAllowed) {
            notificationBuilder?.setSmallIcon(R.drawable.ic_download_failed)
            notificationBuilder?.setColor(resources.getColor(R.color.notification_color))
            notificationBuilder?.setOngoing(false)
            notificationBuilder?.setAutoCancel(true)
            notificationBuilder?.setContentTitle("Failed to Download")
            notificationBuilder?.setContentText("")
            notificationBuilder?.setProgress(0, 0, false)
            notificationManager?.notify(
                notificationId,
                notificationBuilder!!.build()
            )
        } else {
            notificationManager?.cancel(notificationId)
        }
        setPlaybackState(true)
        Toast.makeText(
            mContext,
            requireActivity().getString(R.string.download_failed),
            Toast.LENGTH_SHORT
        ).show()
        downloadSucceeded = false
        if (progressBinding != null) {
            progressBinding?.progressBar?.progress = 0
        }
        if (progressDialog != null) {
            if (progressDialog?.isShowing == true && !requireActivity().isFinishing) {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * Multiplying before dividing keeps small fractions from truncating: 2,500,000 of 10,000,000
     * bytes gives 250,000,000 / 10,000,000 = 25. Values up to 5 leave the dialog bar alone but
     * still go to the notification.
     */
    private fun onDownloadProgress(progress: Progress) {
        val currentBytes = progress.currentBytes
        val percent = (currentBytes * 100 / progress.totalBytes)
        if (percent > 5) progressBinding?.progressBar?.progress = percent.toInt()
        if (notificationsAllowed) {
            notificationBuilder?.setContentText("$percent%")
            notificationBuilder?.setProgress(100, percent.toInt(), false)
            notificationManager?.notify(
                notificationId,
                notificationBuilder!!.build()
            )
        } else {
            notificationManager?.cancel(notificationId)
        }
    }

    /**
     * Creates the player on first use. It still returns null when initPlayer failed.
     */
    private fun getOrCreatePlayer(): ExoPlayer? {
        if (player == null) {
            initPlayer()
        }
        return player
    }

    /**
     * Builds an ExoPlayer whose media goes through CacheDataSource over plain HTTP, sharing the
     * cache from VideoCacheHolder, so reloads read cached bytes first. If anything throws, player
     * stays null and only a Crashlytics key is set.
     */
    private fun initPlayer() {
        try {

            // Buffer settings in ms: keep at least 5000 and at most 50000, start playback after
            // 100, and resume after a rebuffer at 5000.
            val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(
                5000, 50000,
                100, 5000
            ).build()
            val renderFac =  DefaultRenderersFactory(mContext!!)
            // Prefers extension renderers over the built-in ones when both can play a format.
            renderFac.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(VideoCacheHolder.getCache(mContext))
                .setUpstreamDataSourceFactory(httpDataSourceFactory)

            player =
                ExoPlayer.Builder(mContext!!, renderFac).setMediaSourceFactory(
                    DefaultMediaSourceFactory(cacheDataSourceFactory)
                )
                    .setLoadControl(loadControl)
                    .build()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("init_video", "init_video_error")
        }
    }

    /**
     * Clears any earlier ad and waiting state and starts loading a new ad. It then builds a
     * non-cancelable dialog with watch, subscribe and close actions, replacing the previous dialog
     * and binding fields. However the dialog is dismissed, onRewardDialogDismiss resumes playback.
     */
    private fun showRewardDialog() {

        rewardedAd = null
        rewardPending = false

        loadRewardAd()

        rewardBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(mContext),
                R.layout.dialog_layout_premium,
                null,
                false
            ) as AbstractCardItemBinding?

        rewardDialog =
            Dialog(mContext!!, R.style.DialogTheme)
        rewardDialog!!.setContentView(rewardBinding!!.root)
        rewardDialog?.setCancelable(false)
        rewardDialog?.setOnDismissListener { onRewardDialogDismiss() }
        rewardBinding?.panelContent?.setOnClickListener {
            onWatchAdClick()
        }
        rewardBinding?.layoutRoot?.setOnClickListener {
            onSubscribeClick()
        }
        rewardBinding?.iconThird?.setOnClickListener {
            closesRewardDialog()
        }
        if (!mContext!!.isFinishing) {
            rewardDialog?.show()
        }
    }

    /**
     * Without a network connection it only shows a toast. Otherwise it disables the button, then:
     * with an ad loaded it closes the dialog and shows the ad; with no ad yet it sets
     * rewardPending and shows the spinner so that onAdReady shows the ad on arrival. A tap after a
     * failed load, which re-enables the button, finds rewardPending still set and goes straight to
     * the reward success path.
     */
    private fun onWatchAdClick() {
        if (LuvGlobals.isNetworkAvailable(mContext)) {
            rewardBinding?.panelContent?.isEnabled = false
            if (rewardedAd != null) {
                if (!mContext!!.isFinishing) {
                    rewardDialog?.dismiss()
                }
                rewardPending = false
                rewardedAd?.setFullScreenContentCallback(RewardAdCallback(this))
                rewardedAd?.show(
                    requireActivity()
                ) {
                    onRewardEarned()
                }
            } else {
                if (rewardPending) {
                    rewardPending = false
                    rewardBinding?.progressBar?.bringToFront()
                    rewardBinding?.progressBar?.visibility = View.VISIBLE
                    mBinding!!.progressBar.visibility = View.GONE
                    Log.e("onRewardedAdFailed", "Ad failed to load..")
                    // "rewardedadshow" makes resumePlayback play the success animation, whose end
                    // sets rewardEarned and continues the download.
                    navigationTarget = "rewardedadshow"
                    onBackPress()
                } else {
                    rewardPending = true
                    rewardBinding?.progressBar?.visibility = View.VISIBLE
                }
            }
        } else {
            Toast.makeText(mContext, "No internet connection!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onRewardEarned() {
        rewardEarned = true
    }

    private fun onRewardDialogDismiss() {
        setPlaybackState(true)
    }

    /**
     * Toggles playback on a tap. An ended video seeks back to the start; a playing one pauses and
     * shows the play icon; anything else resumes and hides it.
     */
    private fun updatePlayerControls() {
        if (player == null) return
        if (player!!.playbackState == Player.STATE_ENDED) {
            mBinding?.imageOne?.visibility = View.GONE
            player?.seekTo(0)
        } else {
            if (player!!.isPlaying) {//playing
                setPlaybackState(false)
                mBinding?.imageOne?.visibility = View.VISIBLE
            } else {
                setPlaybackState(true)
                mBinding?.imageOne?.visibility = View.GONE
            }
        }
    }

    /**
     * Clears playWhenReady only. Unlike setPlaybackState(false), it leaves the play icon as it is.
     */
    fun pausePlayer() {
        player?.setPlayWhenReady(false)
    }

    /**
     * Acts only on navigationTarget. "back" finishes the activity, first opening LuvMainActivity
     * when finishOnBack is set and this is the task root. "rewardedadshow" closes the reward
     * dialog and plays the success animation. Any other value does nothing.
     */
    private fun resumePlayback() {
        if (navigationTarget.equals("back", ignoreCase = true)) {
            navigationTarget = ""
            if (finishOnBack && mContext!!.isTaskRoot) {
                val intent = Intent(mContext, LuvMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                mContext!!.finish()
                return
            }
            mContext!!.finish()
            return
        } else if (navigationTarget.equals("rewardedadshow", ignoreCase = true)) {
            if (rewardDialog != null && rewardDialog!!.isShowing && !mContext!!.isFinishing) {
                rewardDialog!!.dismiss()
            }
            val downloadLottieBinding =
                DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(mContext),
                    R.layout.dialog_success_reward,
                    null,
                    false
                ) as LottieLayoutBinding
            pausePlayer()
            val dialog =
                Dialog(mContext!!, R.style.DialogTheme)
            dialog.setContentView(downloadLottieBinding.root)
            dialog.setCancelable(true)

            // Setting even a null listener marks the view clickable, so it consumes taps on the
            // content.
            downloadLottieBinding.contentLayout.setOnClickListener(null)

            downloadLottieBinding.animationView.setAnimation(R.raw.success)
            // Plays once, so onAnimationEnd fires a single time.
            downloadLottieBinding.animationView.loop(false)
            downloadLottieBinding.animationView.addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Log.e("Animation:", "start")
                    setPlaybackState(false)
                }

                // After the single play it dismisses the dialog, clears navigationTarget and sets
                // rewardEarned, which lets isVideoAvailable pass. It then continues the download
                // unless loadFailed is set. Exceptions here are swallowed.
                override fun onAnimationEnd(animation: Animator) {
                    Log.e("Animation:", "end")
                    try {
                        if (!mContext!!.isFinishing) {
                            mContext!!.runOnUiThread {
                                if (!mContext!!.isFinishing) {
                                    dialog.dismiss()
                                }
                                navigationTarget = ""
                                rewardEarned = true
                                if (!hasPermissions(
                                        *LuvGlobals.permissions()
                                    )
                                ) {
                                    // When permissions are still missing,
                                    // onRequestPermissionsResult goes back through startDownload
                                    // once they are granted.
                                    requestPermissions(
                                        LuvGlobals.permissions(),
                                        1234
                                    )
                                } else {
                                    if (!loadFailed) {
                                        downloadWithPermissions()
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.toString()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    Log.e("Animation:", "cancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    Log.e("Animation:", "repeat")
                }
            })
            // Pauses before showing the dialog; onAnimationStart pauses again when the animation
            // begins.
            if (!dialog.isShowing) {
                setPlaybackState(false)
                if (!mContext!!.isFinishing) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Keeps the play icon (imageOne) in step with playWhenReady: visible while paused, hidden
     * while playing. imageOne is forced with !!, so this needs the view from onCreateView.
     */
    fun setPlaybackState(play: Boolean) {
        if (play) {
            player?.setPlayWhenReady(true)
            mBinding?.imageOne!!.visibility = View.GONE
        } else {
            player?.setPlayWhenReady(false)
            mBinding?.imageOne!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same as setPlaybackState(true), except that it does nothing to the icon when there is no
     * binding.
     */
    fun playVideo() {
        player?.setPlayWhenReady(true)
        mBinding?.imageOne?.visibility = View.GONE
    }

    /**
     * Without a player, one is created and the stored URL is loaded again. Otherwise playback
     * resumes only when no save or share is pending, so coming back from a permission prompt or the
     * share chooser does not restart the video in the middle of that action.
     */
    private fun resumeVideo() {
        if (player == null) {
            player = getOrCreatePlayer()
            mBinding?.playerView?.player = player
            linkUrl?.let { loadVideoUrl(it) }
        } else if (pendingAction.isEmpty()) {
            player?.setPlayWhenReady(true)
        }
    }

    /**
     * Called from the constructor. It creates the player and loads the item's URL, keeping the URL
     * in linkUrl so resumeVideo can reload it on a new player.
     */
    private fun setupPlayerAndStatus() {
        player = getOrCreatePlayer()
        val videoUrl = data?.getVideo()
        linkUrl = videoUrl
        videoUrl?.let { loadVideoUrl(it) }
    }

    /**
     * Sets the item, prepares it, loops it and attaches a new listener. Nothing happens when the
     * player failed to build.
     */
    private fun loadVideoUrl(url: String) {
        Log.e("check_linkUrl", "linkUrl : $url")
        player?.let { exo ->
            exo.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            exo.prepare()
            exo.setRepeatMode(Player.REPEAT_MODE_ALL)
            playerListener = object : Player.Listener {
                // On a playback error it prepares again and resumes, so the player retries its
                // current item.
                override fun onPlayerError(error: PlaybackException) {
                    Log.e("Playback error", error.message.toString())
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("playback_video", "playback_video_error")
                    player?.prepare()
                    player?.setPlayWhenReady(true)
                }

                // Shows the hint overlay once, on the first automatic transition. The preference is
                // then set, so it never shows again.
                override fun onPositionDiscontinuity(reason: Int) {
                    super.onPositionDiscontinuity(reason)
                    if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && !LuvAppPreferences.isHintShown(
                            mContext
                        )
                    ) {
                        if (LuvAppPreferences.isHintShown(mContext)) {
                            mBinding?.relativeLayout?.visibility = View.GONE
                        } else {
                            mBinding?.relativeLayout?.visibility = View.VISIBLE
                            LuvAppPreferences.setHintShown(
                                mContext, true
                            )
                        }
                    }
                }

                // While buffering, playback is turned back on unless the fragment is paused, and
                // the spinner shows. Once ready, the thumbnail, the spinner and the play icon are
                // hidden.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_BUFFERING) {
                        if (!paused) player?.setPlayWhenReady(true)
                        mBinding?.progressBar?.visibility = View.VISIBLE
                    }
                    if (playbackState == Player.STATE_READY) {
                        mBinding?.imageSix?.visibility = View.GONE
                        mBinding?.progressBar?.visibility = View.GONE
                        mBinding?.imageOne?.visibility = View.GONE
                    }
                }
            }

            exo.addListener(playerListener!!)
        }
    }

    /**
     * Shown after a purchase. The animation plays three times, because repeatCount 2 adds two
     * repeats. It then dismisses itself, resumes playback, closes any reward dialog and, when a
     * save was requested and no ad is showing, calls startDownload again so the premium checks run
     * anew. adShowing and saveRequested are cleared whenever the end handler reaches the UI
     * thread.
     */
    private fun showDownloadSuccessDialog() {
        if (rewardDialog != null && rewardDialog!!.isShowing && !requireActivity().isFinishing) {
            rewardDialog!!.dismiss()
        }
        val downloadLottieBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(mContext),
                R.layout.dialog_success_reward,
                null,
                false
            ) as LottieLayoutBinding
        val dialog = Dialog(mContext!!, R.style.DialogTheme)
        dialog.setContentView(downloadLottieBinding.root)
        dialog.setCancelable(true)
        downloadLottieBinding.messageText.text = "Successfully Purchased!"
        downloadLottieBinding.contentLayout.setOnClickListener(null)

        downloadLottieBinding.animationView.setAnimation(R.raw.success)
        downloadLottieBinding.animationView.repeatCount = 2
        downloadLottieBinding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                Log.e("Animation:", "start")
                setPlaybackState(false)
            }

            override fun onAnimationEnd(animation: Animator) {
                Log.e("Animation:", "end")
                try {
                    if (!mContext!!.isFinishing) requireActivity().runOnUiThread {
                        if (!requireActivity().isFinishing) dialog.dismiss()
                        setPlaybackState(true)
                        if (!mContext!!.isFinishing) {
                            if (rewardDialog != null) {
                                if (rewardDialog!!.isShowing) {
                                    rewardDialog!!.dismiss()
                                    if (!adShowing && saveRequested) startDownload()
                                    adShowing = false
                                    saveRequested = false
                                    return@runOnUiThread
                                }
                            }
                            if (!adShowing && saveRequested) {
                                startDownload()
                            }
                        }
                        adShowing = false
                        saveRequested = false
                    }
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                Log.e("Animation:", "cancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.e("Animation:", "repeat")
            }
        })
        if (!dialog.isShowing && !requireActivity().isFinishing) {
            setPlaybackState(false)
            dialog.show()
        }
    }

    /**
     * Hides the hint overlay that onPositionDiscontinuity shows on the first loop.
     */
    private fun onHideControlsClick() {
        mBinding?.relativeLayout?.visibility = View.GONE
    }

    private fun onPlayerViewClick() {
        updatePlayerControls()
    }

    /**
     * Close button of the reward dialog: it stops waiting for an ad and clears navigationTarget.
     * The dismiss listener then resumes playback.
     */
    private fun closesRewardDialog() {
        mBinding!!.progressBar.visibility = View.GONE
        rewardPending = false
        if (!mContext!!.isFinishing) {
            rewardDialog?.dismiss()
        }
        navigationTarget = ""
    }

    /**
     * Stops and then releases the player; the field itself is left as it is.
     */
    private fun releasePlayer() {
        player?.stop()
        player?.release()
    }

    /**
     * Clears the waiting-for-ad state and opens the plans dialog on top of the reward dialog,
     * which stays open until a purchase succeeds.
     */
    private fun onSubscribeClick() {
        mBinding!!.progressBar.visibility = View.GONE
        rewardPending = false
        showPlansDialog()
    }

    /**
     * pendingAction must be set before startDownload, which branches on it.
     */
    private fun onShareClick() {
        pendingAction = "share"
        startDownload()
    }

    /**
     * Returns false at the first permission that is not granted. With a null context or an empty
     * list it returns true.
     */
    private fun hasPermissions(vararg permissions: String): Boolean {
        if (mContext != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        mContext!!,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Acts only on request code 1234 with at least two results, and checks just the first two. If
     * both are granted, it pauses and runs startDownload again from the top, with pendingAction
     * still set; otherwise playback resumes. A cancelled request, which returns no results, does
     * nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1234 && grantResults.size > 1) {
            if (requestCode == 1234 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                pausePlayer()
                startDownload()
            } else {
                setPlaybackState(true)
            }
        }
    }

    /**
     * Checks the permissions again and asks with 1234 if they are missing. After a download has
     * started or finished, share reuses the file or downloads again, and save shows the banner or
     * downloads again; any other pendingAction does nothing there. A first download needs a
     * network connection: a missing file is downloaded, and an existing one is shared or shows the
     * banner.
     */
    private fun downloadWithPermissions() {
        if (hasPermissions(*LuvGlobals.permissions())) {
            if (downloadStarted || downloading) {
                if (pendingAction == "share") {
                    val outputFile = File( LuvGlobals.getDownloadDir(mContext) + data?.getVideoName())
                    if (outputFile.exists()) {
                        shareVideo()
                    } else {
                        downloading = true
                        val url = data!!.getVideo()
                        val videoName = data!!.getVideoName()
                        downloadVideo(url, videoName)
                    }
                } else {
                    if (pendingAction == "save") {
                        val outputFile =  File(LuvGlobals.getDownloadDir(mContext) + data?.getVideoName() )
                        if (outputFile.exists()) {
                            mBinding!!.textView.text = "Already downloaded!"
                            mBinding!!.textView.setBackgroundColor(
                                ContextCompat.getColor(
                                    mContext!!, R.color.already_downloaded
                                )
                            )
                            slideUp(mBinding!!.textView)
                            setPlaybackState(true)
                        } else {
                            downloading = true
                            val url = data!!.getVideo()
                            val videoName = data!!.getVideoName()
                            downloadVideo(url, videoName)
                        }
                    }
                }
            } else {
                if (LuvGlobals.isNetworkAvailable(mContext)) {
                    if (!isVideoDownloaded) {
                        downloading = true
                        val url = data!!.getVideo()
                        val videoName = data!!.getVideoName()
                        downloadVideo(url, videoName)
                    } else {
                        if (pendingAction == "share") {
                            var outputFile = File( LuvGlobals.getDownloadDir(mContext) + data?.getVideoName())
                            if (outputFile.exists()) {
                                shareVideo();
                            } else {
                                downloading = true
                                val url = data!!.getVideo()
                                val videoName = data!!.getVideoName()
                                downloadVideo(url, videoName)
                            }
                        } else {
                            mBinding!!.textView.text = "Already downloaded!"
                            mBinding!!.textView.setBackgroundColor(
                                ContextCompat.getColor(
                                    mContext!!, R.color.already_downloaded
                                )
                            )
                            slideUp(mBinding!!.textView)
                            setPlaybackState(true)
                        }

                    }
                } else {
                    LuvGlobals.showToast(mContext, "No internet connection!")
                }
            }
        } else {
            requestPermissions(
                LuvGlobals.permissions(), 1234
            )
        }
    }

    /**
     * Inflates row_video and attaches the player built in the constructor. With an item present,
     * it sizes the card to the item's ratio, loads the thumbnail, wires the click handlers, sets
     * filePath, builds the non-cancelable progress dialog and picks the download icon from whether
     * the file exists. Any exception skips the rest and only sets a Crashlytics key.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.row_video, container, false
        ) as LottieCardBinding3?
        mBinding?.playerView?.player = player
        if (data != null) {
            try {


                Log.e("check_temp", "width : " + data!!.getWidth())
                Log.e("check_temp", "height : " + data!!.getHeight())
                val constraintSet =  ConstraintSet()
                constraintSet.clone(mBinding!!.rootLayout)
                // The ratio is built from the item's width and height: 1080 and 1920 give
                // "1080:1920".
                constraintSet.setDimensionRatio(
                    mBinding!!.card.id,
                    data!!.getWidth() + ":" + data!!.getHeight()
                )

                constraintSet.applyTo(mBinding!!.rootLayout)
                Glide.with(requireContext()).load("" + data!!.getThumbnail())
                    .into(mBinding!!.imageSix)

                mBinding?.dividerView?.setOnClickListener { v: View? ->
                    onPlayerViewClick()
                }
                mBinding?.relativeLayout?.setOnClickListener { v: View? ->
                    onHideControlsClick()
                }
                filePath =
                    LuvGlobals.getDownloadDir(mContext) + data?.getVideoName()

                progressBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(mContext), R.layout.download_video, null, false
                ) as GridBindingBase?
                progressDialog = Dialog(
                    mContext!!, R.style.ProgressDialogTheme
                )
                progressDialog!!.setCancelable(false)
                progressDialog?.setContentView(progressBinding!!.root)

                // If the player reached READY before the view existed, the listener's READY step
                // found no binding, so the spinner is hidden here instead.
                if (player != null && player!!.playbackState == Player.STATE_READY) {
                    mBinding?.progressBar?.visibility = View.GONE
                }
                val savedFilePath =
                    LuvGlobals.getDownloadDir(mContext) + data?.getVideoName()
                if (File(savedFilePath).exists()) {
                    mBinding?.imageFour?.setImageResource(R.drawable.ic_downloaded)

                }else {
                    mBinding?.imageFour?.setImageResource(R.drawable.ic_download)

                }
                mBinding?.imageFive?.setOnClickListener { v: View? ->
                    onShareClick()
                }
                mBinding?.imageFour?.setOnClickListener { v: View? ->
                    onSaveClick()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("data_null", "video_play")
            }
        }
        return mBinding?.root
    }

    /**
     * saveRequested lets the post-purchase success dialog retry this save.
     */
    private fun onSaveClick() {
        pendingAction = "save"
        saveRequested = true
        startDownload()
    }

    /**
     * Does nothing without a billing helper. It shows a cancelable dialog with a three-image
     * slider, HTML texts from resources, a link opened with ACTION_VIEW (a toast when no app can
     * handle it), and monthly and yearly options priced by the billing helper. Either purchase
     * callback leads to showDownloadSuccessDialog, and the close button resumes playback.
     */
    private fun showPlansDialog() {
        if (billingManager == null) return

        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(mContext),
                R.layout.activity_pro_in_app,
                null,
                false
            ) as PurchaseBaseBinding
        val sheetDialog =  Dialog(mContext!!, R.style.DialogTheme)
        sheetDialog.setContentView(binding.root)
        sheetDialog.setCancelable(true)

        // The dialog is shown before its content is filled in; the views update in place.
        sheetDialog.show()
        val imageList = ArrayList<SlideModel>()
        imageList.add(SlideModel(R.drawable.premium_slide_1, ScaleTypes.FIT))
        imageList.add(SlideModel(R.drawable.premium_slide_2, ScaleTypes.FIT))
        imageList.add(SlideModel(R.drawable.premium_slide_3, ScaleTypes.FIT))
        binding.slider.setImageList(imageList)
        binding.subtitle.text = (Html.fromHtml(
            resources.getString(R.string.premium_description),
            Html.FROM_HTML_MODE_LEGACY
        ))
        binding.discountText.text = (Html.fromHtml(
            resources.getString(R.string.premium_link_text),
            Html.FROM_HTML_MODE_LEGACY
        ))
        binding.discountText.setOnClickListener {
            LuvGlobals.playSound(mContext, R.raw.click)
            try {
                val myIntent = Intent(Intent.ACTION_VIEW)
                myIntent.data = (Uri.parse(resources.getString(R.string.premium_link_url)))
                startActivity(myIntent)
            } catch (e: java.lang.Exception) {
                Toast.makeText(mContext, "No Application Found to Open", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        binding.includedPackOne.subtitleLabel.text = billingManager!!.monthlyPrice + " / Month"
        binding.includedPackTwo.subtitleLabel.text = billingManager!!.yearlyPrice + " / Year"

        binding.image.setOnClickListener {
            LuvGlobals.playSound(mContext, R.raw.click)
            sheetDialog.dismiss()
            setPlaybackState(true)
        }
        binding.includedPackOne.frameContainer.setOnClickListener {
            LuvGlobals.playSound(mContext, R.raw.click)

            sheetDialog.dismiss()
            billingManager!!.purchaseMonthly {
                onMonthlyPurchased()
            }
        }

        binding.includedPackTwo.frameContainer.setOnClickListener {
            LuvGlobals.playSound(mContext, R.raw.click)

            sheetDialog.dismiss()
            billingManager!!.purchaseYearly {
                onYearlyPurchased()
            }
        }
    }

    private fun onYearlyPurchased() {
        showDownloadSuccessDialog()
    }

    private fun onMonthlyPurchased() {
        showDownloadSuccessDialog()
    }

    /**
     * The result of the count request is only logged.
     */
    class IncrementCallback : Callback<Void> {
        override fun onResponse(
            call: Call<Void>,
            response: Response<Void>,
        ) {
            Log.d("checkincrement", "sucess")
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            Log.d("checkincrement", "failed")
        }
    }

    /**
     * Skipped entirely without a network connection. enqueue runs the request asynchronously, so
     * the download flow does not wait for it.
     */
    private fun sendIncrement(id: Int) {
        if (LuvGlobals.isNetworkAvailable(mContext)) {
            val retrofit = LuvRetrofitClient.getClient(mContext)
            val apiService: LuvRetrofitInterfaces =
                retrofit.create(LuvRetrofitInterfaces::class.java)
            val call: Call<Void> = apiService.incrementCreatedCount4k(id)
            call.enqueue(IncrementCallback())
        }
    }

    /**
     * Full-screen callback for an ad shown from onWatchAdClick. On dismiss after a reward it
     * routes through resumePlayback to the success animation; a dismiss without a reward does
     * nothing, since the reward dialog already closed and resumed playback. A failure to show
     * takes the same success path without checking rewardEarned. Both handlers clear rewardedAd.
     */
    class RewardAdCallback(private val fragment: VideoDetailFragment) :
        FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            fragment.rewardedAd = null
            if (!fragment.mContext!!.isFinishing) {
                fragment.mContext!!.runOnUiThread {
                    fragment.rewardedAd = null
                    if (fragment.rewardEarned) {
                        fragment.navigationTarget = ("rewardedadshow")
                        fragment.resumePlayback()
                    }
                }
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            fragment.rewardedAd = null
            if (!fragment.mContext!!.isFinishing) {
                fragment.mContext!!.runOnUiThread {
                    fragment.rewardedAd = null
                    fragment.navigationTarget = ("rewardedadshow")
                    fragment.onBackPress()
                }
            }
        }

        override fun onAdShowedFullScreenContent() {
        }
    }

    /**
     * Same handling as RewardAdCallback, used when onAdReady shows the ad straight after it loads.
     */
    class RewardAdLoadCallback(private val fragment: VideoDetailFragment) :
        FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            fragment.rewardedAd = null
            if (!fragment.mContext!!.isFinishing) {
                fragment.mContext!!.runOnUiThread {
                    fragment.rewardedAd = null
                    if (fragment.rewardEarned) {
                        fragment.navigationTarget = ("rewardedadshow")
                        fragment.resumePlayback()
                    }
                }
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            fragment.rewardedAd = null
            if (!fragment.mContext!!.isFinishing) {
                fragment.mContext!!.runOnUiThread {
                    fragment.rewardedAd = null
                    fragment.navigationTarget = ("rewardedadshow")
                    fragment.onBackPress()
                }
            }
        }

        override fun onAdShowedFullScreenContent() {
        }
    }

    /**
     * Setting paused keeps the buffering handler from turning playback back on while the fragment
     * is in the background.
     */
    override fun onPause() {
        paused = true
        pausePlayer()
        super.onPause()
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    /**
     * Unless an ad is showing, it hides the play icon and resumes or rebuilds the player.
     * resumeVideo holds playback while a save or share is pending.
     */
    override fun onResume() {
        paused = false
        if (!adShowing) {
            if (mBinding?.imageOne?.visibility == View.VISIBLE) {
                mBinding?.imageOne?.visibility = View.GONE
            }
            resumeVideo()
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Pauses the player again when the fragment is no longer visible.
     */
    override fun onStop() {
        player?.pause()
        super.onStop()
    }


}
