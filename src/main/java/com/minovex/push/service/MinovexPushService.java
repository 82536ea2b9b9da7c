/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens. Each incoming message
 * passes a chain of checks: the SDK is initialized, the id is non-empty, the message has not
 * expired, it was not seen before, push is enabled, notification permission is granted, and it is
 * not a command. Each rejection reports a result code and returns. A message that passes every
 * check becomes a NotificationBean and is shown on a pool thread. A new token is set on the
 * request data and uploaded in the background.
 */
package com.minovex.push.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.minovex.push.PushSdk;
import com.minovex.push.data.NotificationBean;
import com.minovex.push.data.PushConfig;
import com.minovex.push.data.PushRequestData;
import com.minovex.push.debug.PushDebugActivity;
import com.minovex.push.h.PushStatistics;
import com.minovex.push.n.PushNotifier;
import com.minovex.push.o.TokenUploader;
import com.minovex.push.p.ThreadPool;
import com.minovex.push.r.PushLog;
import com.minovex.push.r.PushMessageUtils;
import com.minovex.push.r.PushReporter;

import java.util.HashSet;
import java.util.Set;

public class MinovexPushService extends FirebaseMessagingService {
    /**
     * Process-wide record of processed message ids, shared by every instance of this service;
     * nothing here removes entries.
     */
    private static final Set<String> handledMessageIds = new HashSet<>();

    @Override
    public void handleIntent(Intent intent) {
        // Exceptions thrown while the base class dispatches the intent are caught and printed, so
        // a bad delivery does not propagate out of the service.
        try {
            super.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (PushLog.isDebug()) {
            PushLog.info("MinovexPushService: onMessageReceived " + remoteMessage + " from:" + remoteMessage.getFrom());
        }

        Intent msgIntent = remoteMessage.toIntent();

        // The id is read before the init check, so even the not-initialized rejection is reported
        // against this message.
        String messageId = PushMessageUtils.getMessageId(msgIntent);
        if (!PushSdk.isInitialized()) {
            PushLog.error("MinovexPushService: onMessageReceived  push sdk not init");
            PushReporter.reportResult(messageId, 1003);
            return;
        }
        if (TextUtils.isEmpty(messageId)) {
            PushReporter.reportResult(messageId, 1005);
            return;
        }

        long ttl = PushMessageUtils.getTtl(msgIntent);
        if (PushLog.isDebug()) {
            PushLog.info("MinovexPushService: onMessageReceived hmsTtlTs :" + ttl);
        }
        // The ttl is an absolute expiry in wall-clock milliseconds, and -1 means none. For
        // example, ttl 1000 at time 2000 is rejected, while ttl -1 always passes this check.
        if (ttl != -1 && System.currentTimeMillis() > ttl) {
            PushReporter.reportResult(messageId, 1010);
            return;
        }

        // skip messages already handled; the test code may be delivered repeatedly
        if (handledMessageIds.contains(messageId)) {
            PushReporter.reportResult(messageId, 1011);
            return;
        }
        // An id is recorded only after the earlier checks pass, so a message rejected for init, a
        // missing id or expiry is processed again if redelivered. "test_code", in any letter case,
        // is never recorded.
        if (!"test_code".equalsIgnoreCase(messageId)) {
            handledMessageIds.add(messageId);
        }

        msgIntent.putExtra("hms_source", "push");
        // Receipt is counted before the enabled, permission and command checks, so messages
        // dropped by those checks still appear as received.
        PushStatistics.reportReceive(messageId, "online", PushMessageUtils.getData(msgIntent));

        if (!PushConfig.getInstance().isEnabled()) {
            PushLog.info("MinovexPushService: onMessageReceived , not enable, skip");
            PushReporter.reportResult(messageId, 1002);
            return;
        }

        if (!PushMessageUtils.hasNotificationPermission(getApplicationContext(), PushSdk.CHANNEL_ID)) {
            PushLog.info("MinovexPushService: onMessageReceived , no permissions, skip");
            PushReporter.reportResult(messageId, 1001);
            return;
        }

        if (PushMessageUtils.isCommandType(msgIntent)) {
            PushReporter.reportResult(messageId, 1004);
            PushLog.info("MinovexPushService: onMessageReceived, command type, skip");
            return;
        }

        NotificationBean bean = new NotificationBean(msgIntent);
        // The pool thread shows the notification, with this service passed as the context.
        ThreadPool.execute(() -> PushNotifier.getInstance().show(this, "online", bean));
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        PushLog.info("MinovexPushService: onNewToken :[" + token + "]");
        // Before init, the token is only logged and is not stored anywhere here.
        if (!PushSdk.isInitialized()) {
            PushLog.info("MinovexPushService: onNewToken : sdk not init.");
            return;
        }
        PushRequestData data = PushConfig.getInstance().getRequestData();
        if (data == null) {
            PushLog.info("MinovexPushService: onNewToken : requestData is null.");
            return;
        }
        // The token is set on the config's request data before it is saved for the debug screen
        // and uploaded.
        data.setToken(token);
        PushDebugActivity.saveToken(token);
        // The upload runs off the calling thread, using the SDK's context rather than the service.
        ThreadPool.execute(() -> {
            TokenUploader tokenUploader = new TokenUploader(PushSdk.getContext());
            tokenUploader.upload(data);
        });
    }
}
