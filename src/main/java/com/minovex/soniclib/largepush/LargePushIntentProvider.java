/*
 * Builds the full-screen intent for a push. When large-push testing is on, a local or remote push
 * message is mapped to LargePushData and wrapped in an intent for LargePushActivity, with the base
 * intent's extras copied in. In every other case, or on any error, it returns an empty Intent.
 */
package com.minovex.soniclib.largepush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minovex.push.data.NotificationBean;
import com.minovex.push.m.f.LocalPushData;
import com.minovex.push.n.PushMessage;
import com.minovex.push.normalfloat.FullScreenIntentProvider;

public class LargePushIntentProvider extends FullScreenIntentProvider {
    @Override
    public Intent getIntent(Context context, Intent baseIntent, PushMessage message) {
        try {
            if (!LargePushManager.isLargePushTest(context)) {//目前只有测试才走这里
                return new Intent();
            }
            if (message instanceof LocalPushData) {
                LocalPushData data = (LocalPushData) message;
                // Local pushes look up their large data by push id and content id.
                return getLargePushIntent(context, baseIntent, LargePushManager.getLargeLocalPushData(context, data.getPushId(), data.getContentId()));
            } else if (message instanceof NotificationBean) {
                NotificationBean data = (NotificationBean) message;
                LargePushData largePushData = LargePushManager.getLargeRemotePushData(context);
                if (largePushData != null) {
                    largePushData.setPushId(data.getPushId());
                    // An empty content id is replaced with "void", so the data always carries a
                    // value.
                    largePushData.setContentId(TextUtils.isEmpty(data.getContentId()) ? "void" : data.getContentId());
                }
                return getLargePushIntent(context, baseIntent, largePushData);
            }
        } catch (Throwable t) {
            // Any Throwable falls through to the empty intent below instead of failing
            // notification display.
            t.printStackTrace();
        }
        return new Intent();
    }

    Intent getLargePushIntent(Context context, Intent baseIntent, LargePushData pushData) {
        if (pushData == null) {
            // Missing large data, for local or remote pushes, yields an empty Intent.
            return new Intent();
        }
        Intent intent = new Intent(context, LargePushActivity.class);
        intent.putExtra("large_push_data_key", pushData);
        if (baseIntent != null && baseIntent.getExtras() != null) {
            // This runs after the data key is set, so a base extra named "large_push_data_key"
            // would replace it.
            intent.putExtras(baseIntent);
        }
        return intent;
    }
}
