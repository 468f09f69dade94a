/*
 * Signs the user in with Google, gets the Drive scopes granted, and keeps one Drive REST client
 * that the backup code then uses. onLogin checks for Play services, signs in through
 * GoogleSignProvider, stores the account as JSON in prefs and then calls requestAuthorization. The
 * answer comes back to onAuthorizationResult, either directly or through SignInResultCallback. If
 * every scope is granted, initDriveService builds the client and runs the queued pendingActions;
 * otherwise a reauthorize dialog is shown. The volatile flags inProgress and scopeCheckPending,
 * and driveService, are shared by all of these calls, and every suspend Drive helper runs on
 * Dispatchers.IO through getDriveService.
 */
package app.backup3

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.widget.toast.ToastCompat
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import app.AppContextHolder
import app.album.more.DeferredTask
import app.auth.SignInCallback
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential as DriveCredential
import app.cache.CommonUtils
import app.dispatch10.ActionCallback
import app.dispatch10.ComponentFactory2
import app.dispatch5.SingleTargetCallback
import app.install.CallbackAdapter
import com.google.api.client.http.javanet.NetHttpTransport as HttpTransport
import com.google.api.client.json.gson.GsonFactory
import app.prefs.FileLogger
import androidx.activity.result.ActivityResultCallback
import app.scheduler.util.SharedUtils
import strings.StringDecoder
import app.ui.ServiceFactory
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.zba
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.auth.api.identity.Identity
import com.google.api.services.drive.Drive
import dev.android.player.app.business.dialog.DialogManager
import com.google.common.base.Joiner as Filler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.sign.AccountInfo
import musicplayer.musicapp.playmusic.mp3player.business.sign.GoogleSignProvider
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.GoogleDriveReauthorizeDialog
import org.json.JSONObject
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe

/**
 * Singleton diege komplete backup/restore opereita
 * me Google Drive REST API.
 */
object GoogleDriveManager {

    /**
     * Default tag for debugLog, errorLog and the warning logged when a pending action fails.
     */
    @JvmField
    val logTag = StringDecoder.decode("", "")
    val LOG_TAG: String get() = logTag

    /** True while an authorization request waits for its answer. */
    @JvmField
    @Volatile
    var inProgress = false
    /**
     * Read-only view of inProgress.
     */
    val isAuthorizing: Boolean get() = inProgress
    /**
     * The prefs key that isSignedIn and loadSavedAccount read and signOut removes.
     */
    val accountJsonKey = StringDecoder.decode("", "")

    // Account prefs
    private val prefs: SharedPreferences by lazy {
        // Created on first use; the cast throws ClassCastException if the factory returns
        // something else.
        ServiceFactory(11)() as SharedPreferences
    }
    /**
     * The JvmName keeps this generated getter from clashing on the JVM with the public
     * getSignProvider() below.
     */
    @get:JvmName("signProviderValue")
    private val signProvider by lazy {
        ComponentFactory2(11)() as GoogleSignProvider
    }

    // Drive scopes
    val driveScopes = listOf(
        Scope(StringDecoder.decode("", "")),
        Scope(StringDecoder.decode("", "")),
    )

    val scopes: List<Scope> get() = driveScopes

    // Pending actions executed when service becomes ready
    val pendingActions = mutableListOf<() -> Unit>()
    /**
     * Another name for the same list, so a change made through either one shows in both.
     */
    val listeners: MutableList<() -> Unit> get() = pendingActions

    /**
     * Set true when an authorization result grants every Drive scope, and false when scopes are
     * missing or on signOut.
     */
    @Volatile
    var scopeCheckPending = false

    /**
     * The JvmName keeps the getter apart from getDriveService(); the private setter means only
     * initDriveService and signOut change it.
     */
    @Volatile
    @get:JvmName("driveServiceValue")
    var driveService: Drive? = null
        private set

    private fun debugLog(message: String, throwable: Throwable? = null, tag: String = logTag) {
        // When RuntimeProbe reports it is unavailable, the message is dropped and nothing is
        // logged.
        if (!RuntimeProbe.isAvailable()) return
        Logger2.instance.log('D', tag, message, throwable)
    }

    private fun errorLog(message: String, throwable: Throwable? = null, tag: String = logTag) {
        if (!RuntimeProbe.isAvailable()) return
        Logger2.instance.log('E', tag, message, throwable)
    }

    // ── Login ──

    fun onLogin(activity: AppCompatActivity, callback: Runnable) {
        // Without Play services the user only gets a toast, and neither sign-in nor authorization
        // starts.
        if (!isPlayServicesAvailable(activity)) {
            ToastCompat.c(activity, R.string.tips_no_gms, false).g()
            return
        }

        val signInCallback = object : SignInCallback {
            override fun onResult(accountInfo: AccountInfo) {
                // Five account fields are saved as one JSON string; loadSavedAccount reads them
                // back in the same order into AccountInfo.
                prefs.edit().putString(
                    StringDecoder.decode("", ""),
                    JSONObject().apply {
                        put(StringDecoder.decode("", ""), accountInfo.subject)
                        put(StringDecoder.decode("", ""), accountInfo.name)
                        put(StringDecoder.decode("", ""), accountInfo.givenName)
                        put(StringDecoder.decode("", ""), accountInfo.familyName)
                        put(StringDecoder.decode("", ""), accountInfo.pictureUrl)
                    }.toString()
                ).apply()
                // Authorization follows only a successful sign-in and passes the same callback on.
                requestAuthorization(activity, callback)
            }

            override fun onError(msg: String, t: Throwable?) {
                // A user cancel is only debug-logged, with no toast and no file log.
                if (t is GoogleSignProvider.GoogleSignByUserCancelException) {
                    debugLog(StringDecoder.decode("", ""), tag = StringDecoder.decode("", ""))
                } else {
                    errorLog(
                        StringDecoder.decode("", "") + t + StringDecoder.decode("", "") + msg,
                        t,
                        StringDecoder.decode("", "")
                    )
                    FileLogger.getInstance(activity).logException(true, t)
                    // Play services are checked again so that the toast can tell a missing-GMS
                    // failure apart from a general connect failure.
                    ToastCompat.c(
                        activity,
                        if (!isPlayServicesAvailable(activity)) R.string.tips_no_gms else R.string.cloud_google_drive_connect_failed,
                        false
                    ).g()
                }
            }
        }
        CommonUtils.getLifecycleScope(activity).launch {
            signProvider.signIn(activity, signInCallback)
        }
    }

    // ── Authorization ──

    fun requestAuthorization(activity: AppCompatActivity, callback: Runnable) {
        // The request asks for exactly the scopes in driveScopes, the same list getRequestedScopes
        // checks against.
        val builder = AuthorizationRequest.Builder()
        builder.setRequestedScopes(driveScopes)
        val request = builder.build()

        // Set before the call; only onAuthorizationResult clears it, so it stays true until an
        // answer is handled.
        inProgress = true
        Identity.getAuthorizationClient(activity).authorize(request)
            .addOnSuccessListener(SingleTargetCallback(ActionCallback(2, activity, callback)))
            .addOnFailureListener(CallbackAdapter(activity))
    }

    /**
     * Example: granted [A] against requested [A, B] gives missing [B]; the result is the pair
     * (granted, missing).
     */
    private fun getRequestedScopes(result: AuthorizationResult): Pair<List<String>, List<String>> {
        val granted = result.grantedScopes
        val requested = driveScopes.map { it.scopeUri }
        val missing = requested.filter { it !in granted }
        debugLog(
            StringDecoder.decode("", "") + granted + StringDecoder.decode("", "") + missing
        )
        return granted to missing
    }

    /** The granted scopes of [result] and the Drive scopes still missing (logged). */
    fun computeMissingScopes(result: AuthorizationResult): Pair<List<String>, List<String>> = getRequestedScopes(result)

    fun onAuthorizationResult(activity: AppCompatActivity, result: AuthorizationResult?, callback: Runnable) {
        inProgress = false
        // A null result counts every Drive scope as missing, which leads to the reauthorize
        // dialog.
        val missingScopes = result?.let { getRequestedScopes(it).second }
            ?: driveScopes.map { it.scopeUri }

        if (missingScopes.isEmpty()) {
            scopeCheckPending = true
            // The service is built before callback runs, so the callback and the pending actions
            // can use getDriveService.
            initDriveService(activity, loadSavedAccount()?.subject ?: StringDecoder.decode("", ""))
            callback.run()
        } else {
            scopeCheckPending = false
            debugLog(StringDecoder.decode("", "") + missingScopes + StringDecoder.decode("", ""))
            // The callback is not run here; it is handed to the dialog inside a DeferredTask
            // together with the activity.
            DialogManager.showInActivity(activity,
                GoogleDriveReauthorizeDialog().apply { dependency = DeferredTask(activity, callback) })
        }
    }

    /** The answer to a silent authorization made from the application: the Drive service starts once every scope is granted. */
    fun onAuthorizationResult(context: Context, result: AuthorizationResult?, callback: () -> Unit) {
        // An activity goes through the overload that can show the reauthorize dialog.
        if (context is AppCompatActivity) {
            onAuthorizationResult(context, result, Runnable(callback))
            return
        }
        inProgress = false
        val missingScopes = result?.let { getRequestedScopes(it).second }
            ?: driveScopes.map { it.scopeUri }
        scopeCheckPending = missingScopes.isEmpty()
        // Without a saved account nothing is built and callback never runs, even when every scope
        // was granted.
        val account = loadSavedAccount() ?: return
        if (missingScopes.isEmpty()) {
            initDriveService(context, account.subject)
            callback()
        }
    }

    // ── Drive Service ──

    fun initDriveService(context: Context, accountAlias: String) {
        // The credential keeps the application context, not the activity.
        val appCtx = context.applicationContext
        val authScopes = listOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        require(authScopes.iterator().hasNext())
        // Example: scopes a and b give "oauth2: a b". The require always passes because the list
        // holds two items.
        val scopeString = "oauth2: " + Filler.on(' ').join(authScopes)
        val credential = DriveCredential(appCtx, scopeString)

        // The Account name equals accountAlias; the package name is used only as the account type.
        val accountName = Account(accountAlias, context.packageName).name
        credential.selectedAccountName = accountName

        // Replaces any earlier client, so later calls to getDriveService use this account.
        driveService = Drive.Builder(HttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setApplicationName(context.applicationContext.getString(R.string.app_name))
            .build()

        // The list is copied under its lock and the actions run outside it; a failing action is
        // logged as a warning and the rest still run.
        synchronized(pendingActions) { pendingActions.toList() }
            .forEach {
                runCatching { it() }.onFailure { t ->
                    if (RuntimeProbe.isAvailable()) {
                        Logger2.instance.log('W', logTag, StringDecoder.decode("", ""), t)
                    }
                }
            }
    }

    /**
     * Throws IllegalStateException before initDriveService has run or after signOut; each Drive
     * helper below calls it.
     */
    fun getDriveService(): Drive =
        driveService ?: throw IllegalStateException(StringDecoder.decode("", ""))

    // ── Private Helpers ──

    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailabilityLight.getInstance()
            .isGooglePlayServicesAvailable(context.applicationContext) == ConnectionResult.SUCCESS

    /**
     * Looks only at the stored account JSON, not at whether a Drive service exists.
     */
    val isSignedIn: Boolean
        get() = prefs.getString(accountJsonKey, null) != null

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed; optString turns a missing
     * key into an empty string rather than failing.
     */
    fun loadSavedAccount(): AccountInfo? = prefs.getString(accountJsonKey, null)?.let {
        try {
            val obj = JSONObject(it)
            AccountInfo(
                obj.optString(StringDecoder.decode("", "")),
                obj.optString(StringDecoder.decode("", "")),
                obj.optString(StringDecoder.decode("", "")),
                obj.optString(StringDecoder.decode("", "")),
                obj.optString(StringDecoder.decode("", ""))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Handles the activity result of an authorization that needed user interaction and passes it
     * on to onAuthorizationResult.
     */
    class SignInResultCallback(private val activity: AppCompatActivity, private val callback: Runnable) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            val r = result
            val authResult = if (r.resultCode == Activity.RESULT_OK) {
                try {
                    // A null application throws inside the try, and the result is then treated as
                    // null.
                    val ctx = AppContextHolder.application!!
                    val client = Identity.getAuthorizationClient(ctx)
                    client.getAuthorizationResultFromIntent(r.data)
                } catch (e: Throwable) {
                    errorLog(StringDecoder.decode("", "") + e, e, StringDecoder.decode("", ""))
                    null
                }
            } else null
            // Both branches end in onAuthorizationResult; a non-OK result passes null, so every
            // scope counts as missing.
            if (r.resultCode == Activity.RESULT_OK) onAuthorizationResult(activity, authResult, callback)
            else { debugLog(StringDecoder.decode("", "") + r.resultCode, tag = StringDecoder.decode("", "")); onAuthorizationResult(activity, null, callback) }
        }
    }

    /**
     * Runs the delete on the IO dispatcher and throws if no Drive service exists yet.
     */
    suspend fun deleteFile(fileId: String) =
        withContext(Dispatchers.IO) { getDriveService().files().delete(fileId).execute() }

    /**
     * Builds DriveFileList on the IO dispatcher; note its argument order is name, saveDir, op,
     * kind.
     */
    suspend fun executeDriveOperation(
        name: String, kind: String = StringDecoder.decode("", ""), saveDir: String? = null, op: Int
    ) = withContext(Dispatchers.IO) { DriveFileList(name, saveDir, op, kind) }

    /** The Drive storage quota, as RefreshStorageQuotaCoroutine reads it under this name. */
    suspend fun signOutDrive(): com.google.api.services.drive.model.About.StorageQuota? = fetchStorageQuota()

    fun getSignProvider(): GoogleSignProvider = signProvider

    /** Forgets the signed-in account and its Drive service, and signs out of Google. */
    fun signOut(activity: AppCompatActivity) {
        // After these steps getDriveService throws until authorization succeeds again; the Google
        // sign-out then runs in the activity's scope.
        prefs.edit().remove(accountJsonKey).apply()
        driveService = null
        scopeCheckPending = false
        CommonUtils.getLifecycleScope(activity).launch { SignOut(activity).run() }
    }

    /** The storage quota of the signed-in Drive account. */
    suspend fun fetchStorageQuota(): com.google.api.services.drive.model.About.StorageQuota? =
        withContext(Dispatchers.IO) { StorageQuota().run() }

    suspend fun getStorageQuota() = fetchStorageQuota()

    /** One page of the Drive files that match [query]. */
    suspend fun collectAllFolders(query: String, pageToken: String? = null, pageSize: Int = 100) =
        withContext(Dispatchers.IO) {
            // Pass the nextPageToken of one result as pageToken to get the next page; null starts
            // at the first page. Only the listed fields are returned.
            getDriveService().files().list()
                .setQ(query)
                .setPageToken(pageToken)
                .setPageSize(pageSize)
                .setFields("nextPageToken, files(id, name, size, createdTime, modifiedTime)")
                .execute()
        }

    /** Downloads the Drive file [fileId] into [destination]. */
    suspend fun downloadFile(fileId: String, destination: java.io.File) = withContext(Dispatchers.IO) {
        // use closes the stream even when the download throws; outputStream truncates an existing
        // file first.
        destination.outputStream().use { getDriveService().files().get(fileId).executeMediaAndDownloadTo(it) }
    }
}
