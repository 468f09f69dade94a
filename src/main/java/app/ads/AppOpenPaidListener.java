/*
 * Holds three untyped slots whose meaning depends on the method that reads them. onPaidEvent
 * treats them as an app-open ad manager, a Context and the loaded AppOpenAd, and forwards revenue
 * tagged "OPEN". sendMessage treats them as a messaging instance, a string and a state object: it
 * gets a registration result through either an older instance-ID RPC route or a newer
 * single-thread network route, then chains TaskContinuation on the messaging object's executor.
 * Each method does its own casts, so an instance built for one path throws ClassCastException if
 * the other path is called.
 */
package app.ads;

import app.adapters.InstanceIdClient;
import app.adapters.RegistrationClient;
import app.adapters.TaskContinuation;
import app.adapters.TokenHelper;
import app.album.more.DeferredTask;
import app.auth.ResultCallbackAdapter;
import app.callbacks.TaskCallbacks;
import app.exec.TaskRunner;
import app.measurement.tasks.RequestCallback;
import app.rpc.RpcRequest;
import app.rpc.TaskExecutor;
import app.tasks.PendingTask;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.cloudmessaging.Rpc_2;
import com.google.android.gms.cloudmessaging.zzv_2;
import com.google.android.gms.cloudmessaging.zzw_2;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging_2;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppOpenPaidListener implements OnPaidEventListener {
    /**
     * These fields have no fixed type; only the casts in whichever method runs give them meaning.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public AppOpenPaidListener(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.first;
        Context context = (Context) this.second;
        AppOpenAd appOpenAd = (AppOpenAd) this.third;
        // getResponseInfo() is used without a null check, so a null response info throws here
        // rather than passing null on.
        appOpenAdManager.reportPaidEvent(context, adValue, appOpenAdManager.getAdUnitId(context), appOpenAd.getResponseInfo().a(), "OPEN");
    }

    /**
     * Returns the registration task continued on success by TaskContinuation; if the registration
     * step fails, the continuation is skipped and the returned task fails with that exception.
     */
    public Task sendMessage() {
        FirebaseMessaging_2 firebaseMessaging = (FirebaseMessaging_2) this.first;
        String str = (String) this.second;
        com.google.firebase.messaging.a_2.a_3 state = (com.google.firebase.messaging.a_2.a_3) this.third;
        RegistrationClient registrationClient = firebaseMessaging.e;
        Task task;
        boolean enabled = registrationClient.isEnabled();
        // The legacy branch runs when registration is disabled or the services version is below
        // 261200000, so version 261100000 takes it even while enabled.
        if (!enabled || registrationClient.versionProvider.getServicesVersion() < 261200000) {
            InstanceIdClient instanceIdClient = registrationClient.instanceIdClient;
            String id = TokenHelper.idFor(instanceIdClient.config);
            Bundle bundle = new Bundle();
            Task rpcTask;
            Exception paramsError = null;
            // If preparing the bundle is interrupted or fails, the exception becomes an
            // already-failed task, so callers always receive a Task rather than a thrown
            // exception.
            try {
                instanceIdClient.prepareRequest(id, bundle, enabled);
            } catch (InterruptedException e) {
                paramsError = e;
            } catch (ExecutionException e) {
                paramsError = e;
            }
            if (paramsError != null) {
                rpcTask = Tasks.forException(paramsError);
            } else {
                Rpc_2 rpc = instanceIdClient.rpc;
                TaskExecutor executor = TaskExecutor.INSTANCE;
                zzw_2 versionInfo = rpc.c;
                // Older services are reached through the legacy request path
                if (versionInfo.b() < 12000000) {
                    // A zero from a() gives a failed task carrying IOException
                    // "MISSING_INSTANCEID_SERVICE" instead of attempting the request.
                    if (versionInfo.a() != 0) {
                        PendingTask pending = rpc.b(bundle);
                        RequestCallback callback = new RequestCallback();
                        callback.rpc = rpc;
                        callback.bundle = bundle;
                        rpcTask = pending.i(executor, callback);
                    } else {
                        rpcTask = Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
                    }
                } else {
                    zzv_2 connection = zzv_2.a(rpc.b);
                    int requestId;
                    // The counter is read and incremented under the connection's lock, so
                    // concurrent callers each get a distinct request id.
                    synchronized (connection) {
                        requestId = connection.d++;
                    }
                    rpcTask = connection.b(new RpcRequest(requestId, 1, bundle)).g(executor, TaskCallbacks.RESULT_MAPPER);
                }
            }
            // Both RPC outcomes pass through ResultCallbackAdapter on a new TaskRunner before the
            // shared success continuation.
            task = rpcTask.continueWith(new TaskRunner(1), new ResultCallbackAdapter(instanceIdClient, 3));
        } else {
            // A new executor is created on every call and shut down once the task completes, so
            // its thread does not outlive the request.
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
            task = registrationClient.instanceId.getId().i(newSingleThreadExecutor, new DeferredTask(registrationClient, newSingleThreadExecutor));
            task.addOnCompleteListener(newSingleThreadExecutor, done -> newSingleThreadExecutor.shutdown());
        }
        return task.onSuccessTask(firebaseMessaging.i, new TaskContinuation(firebaseMessaging, str, state));
    }
}
